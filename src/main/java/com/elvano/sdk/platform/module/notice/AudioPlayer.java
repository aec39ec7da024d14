/*
 * Plays one audio source at a time through a single static MediaPlayer shared by the lazily
 * created singleton. play remembers the last path, so repeating it replays from the start, while a
 * new path resets and prepares the player asynchronously. Listeners are set on the current
 * MediaPlayer only. After release, they must be set again on the new player that getInstance
 * creates.
 */
package com.elvano.sdk.platform.module.notice;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

public class AudioPlayer {

    private static AudioPlayer instance;

    static MediaPlayer mediaPlayer;

    /**
     * Last path given to play; empty or null means no source is loaded yet, at start, after an
     * error or after release.
     */
    String currentUrl;

    MediaPlayer.OnErrorListener errorListener;

    private MediaPlayer.OnPreparedListener preparedListener;

    /**
     * Registered on the MediaPlayer in place of the caller's error listener, so errors first reset
     * this player's state.
     */
    private MediaPlayer.OnErrorListener internalErrorListener = new AudioErrorListener(this);

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        return instance;
    }

    public void play(Context context, String path) {
        if (context == null) {
            return;
        }
        try {
            // Example: play(a) prepares a; a second play(a) seeks to 0 and calls the prepared
            // listener directly, since a is already prepared; play(b) then resets, sets b and
            // prepares again.
            if (TextUtils.isEmpty(currentUrl)) {
                mediaPlayer.setDataSource(context, Uri.parse(path));
                mediaPlayer.prepareAsync();
            } else if (currentUrl.equals(path)) {
                mediaPlayer.seekTo(0);
                preparedListener.onPrepared(mediaPlayer);
            } else if (!TextUtils.isEmpty(path)) {
                // reset returns the player to the idle state that setDataSource requires.
                mediaPlayer.reset();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(context, Uri.parse(path));
                mediaPlayer.prepareAsync();
            }
            // Stored even when no branch ran, so an empty path clears the remembered one.
            currentUrl = path;
        } catch (Exception e) {
            e.printStackTrace();
            errorListener.onError(mediaPlayer, 0, 0);
        }

    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mediaPlayer.setOnCompletionListener(listener);
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
        mediaPlayer.setOnErrorListener(internalErrorListener);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        this.preparedListener = listener;
        mediaPlayer.setOnPreparedListener(listener);
    }

    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * 停止播放并释放播放器
     */
    public void release() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        currentUrl = null;
    }
}
