/*
 * Builds a looping frame animation from numbered loading images, sets it as an ImageView's
 * background and starts it once posted.
 */
package com.elvano.sdk.platform.module.loading.light;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DrawableUtils;

public class LoadingAnimator {
    /**
     * 播放加载动画
     * @param context  上下文
     * @param imageView 存放图片的imageView
     */
    public static void playLoadingFrames(final Context context, final ImageView imageView) {
        AnimationDrawable animation = new AnimationDrawable();
        // Frames 0 through 30 inclusive give 31 images at 50 ms each, so one loop lasts 31 × 50 =
        // 1550 ms.
        for (int i = 0; i <= 30; i++) {
            animation.addFrame(DrawableUtils.loadDrawable(context, IconPaths.getLoadingLayoutPath(i)), 50);
        }
        animation.setOneShot(false);
        imageView.setBackground(animation);
        // The start is posted instead of called here, so it runs from the view's message queue
        // after setup rather than during construction.
        imageView.post(new AnimationStarter(animation));
    }
}
