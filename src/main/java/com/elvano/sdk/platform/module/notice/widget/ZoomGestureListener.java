/*
 * Gesture callback that closes the zoomed image through removeFromWindow on a confirmed single
 * tap.
 */
package com.elvano.sdk.platform.module.notice.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A single tap on the full-screen image closes it.
 */
class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ZoomImageView imageView;

    ZoomGestureListener(ZoomImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        imageView.removeFromWindow();
        return true;
    }
}
