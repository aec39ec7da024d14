/*
 * Once the shared player is prepared, starts playback and swaps the item's bubble from the loading
 * animation to the looping playing animation. It records that animation as the active loop so that
 * another item's tap can stop it.
 */
package com.elvano.sdk.platform.module.notice.item;

import android.media.MediaPlayer;

import com.elvano.sdk.platform.module.notice.AudioPlayer;

class AnimationPreparedListener implements MediaPlayer.OnPreparedListener {
    final AnimatedNoticeView outer;

    AnimationPreparedListener(AnimatedNoticeView outer) {
        this.outer = outer;
    }

    @Override
    public void onPrepared(MediaPlayer media) {
        AudioPlayer.getInstance().start();
        outer.tapAnimation.stop();
        outer.imageView.setImageDrawable(outer.idleAnimation);
        outer.idleAnimation.start();
        AnimatedNoticeView.activeLoopAnimation = outer.idleAnimation;
    }
}
