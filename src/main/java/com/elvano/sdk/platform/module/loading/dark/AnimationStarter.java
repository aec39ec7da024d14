/*
 * Runnable that starts a frame animation. LoadingAnimator posts it to the view, so the start runs
 * later from the view's queue.
 */
package com.elvano.sdk.platform.module.loading.dark;

import android.graphics.drawable.AnimationDrawable;

class AnimationStarter implements Runnable {
    final AnimationDrawable animation;

    AnimationStarter(AnimationDrawable animation) {
        this.animation = animation;
    }

    @Override
    public void run() {
        animation.start();
    }
}
