/*
 * Handles a tap on an audio notice's bubble, choosing what to do from which of the item's two
 * animations is running. When it starts playback it points AnimatedNoticeView's static active-item
 * fields at this item, so a later tap elsewhere can stop it.
 */
package com.elvano.sdk.platform.module.notice.item;

import android.view.View;

import com.elvano.sdk.platform.entity.Notice;
import com.elvano.sdk.platform.module.notice.AudioPlayer;

class AnimatedNoticeClickListener implements View.OnClickListener {
    final AnimatedNoticeView outer;
    final Notice notice;

    AnimatedNoticeClickListener(AnimatedNoticeView outer, Notice notice) {
        this.outer = outer;
        this.notice = notice;
    }

    @Override
    public void onClick(View v) {

        // While the loading animation runs, extra taps are ignored until the player reports
        // prepared or an error.
        if (outer.tapAnimation.isRunning()) {
            return;
        } else if (outer.idleAnimation.isRunning()) {
            outer.resetToStaticImage();
            AudioPlayer.getInstance().pause();
        } else {
            outer.pauseOthers();

            outer.imageView.setImageDrawable(outer.tapAnimation);
            outer.tapAnimation.start();

            // pauseOthers and stopActiveAnimations later stop and reset whatever these statics
            // record.
            AnimatedNoticeView.activeTapAnimation = outer.tapAnimation;
            AnimatedNoticeView.activeImageView = outer.imageView;
            AudioPlayer.getInstance().play(outer.context, notice.getUrl());
        }
    }
}
