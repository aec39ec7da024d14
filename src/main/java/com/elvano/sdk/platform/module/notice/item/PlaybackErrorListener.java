/*
 * On a playback error, shows a 播放失败 toast and resets the item's bubble to its static icon.
 */
package com.elvano.sdk.platform.module.notice.item;

import android.media.MediaPlayer;

import com.elvano.sdk.platform.common.util.ToastUtils;

class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    final AnimatedNoticeView outer;

    PlaybackErrorListener(AnimatedNoticeView outer) {
        this.outer = outer;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        ToastUtils.showToast(outer.context, "播放失败");
        outer.resetToStaticImage();
        // Returning false reports the error as unhandled, so MediaPlayer goes on to call its
        // completion listener.
        return false;
    }

}
