/*
 * On a playback error, clears the AudioPlayer's remembered path and resets the shared MediaPlayer,
 * then passes the error on to the caller's listener.
 */
package com.elvano.sdk.platform.module.notice;

import android.media.MediaPlayer;

class AudioErrorListener implements MediaPlayer.OnErrorListener {

    final AudioPlayer player;

    AudioErrorListener(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        player.currentUrl = null;
        AudioPlayer.mediaPlayer.reset();
        if (player.errorListener != null) {
            player.errorListener.onError(mp, what, extra);
        }
        // Returning true marks the error handled, so MediaPlayer does not also call its completion
        // listener.
        return true;
    }
}
