/*
 * Handles key events on the full-screen image: BACK removes the image view from the window manager
 * held by the outer notice object, and every other key passes through.
 */
package com.elvano.sdk.platform.module.notice.item;

import android.view.KeyEvent;
import android.view.View;

import com.elvano.sdk.platform.module.notice.widget.ZoomImageView;

/**
 * The full-screen image sits straight on the window manager, so BACK takes it off there.
 */
class ZoomImageKeyListener implements View.OnKeyListener {
    final ImageNoticeClickListener clickListener;
    final ZoomImageView imageView;

    ZoomImageKeyListener(ImageNoticeClickListener clickListener, ZoomImageView imageView) {
        this.clickListener = clickListener;
        this.imageView = imageView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false leaves other keys to other handlers.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // The view is removed on key up only, while the down event is still consumed.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            clickListener.outer.wm.removeView(imageView);
        }
        return true;
    }
}
