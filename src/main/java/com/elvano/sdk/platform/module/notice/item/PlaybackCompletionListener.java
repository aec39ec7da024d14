/*
 * When the shared player finishes the track, returns the item that registered this listener to its
 * static icon, with both animations stopped.
 */
package com.elvano.sdk.platform.module.notice.item;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final AnimatedNoticeView outer;

    PlaybackCompletionListener(AnimatedNoticeView outer) {
        this.outer = outer;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        outer.resetToStaticImage();
    }
}
