/*
 * Runnable posted by LoadingView that starts the looping spinner AnimationDrawable when the view's
 * message queue runs it.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.graphics.drawable.AnimationDrawable;

class StartAnimationRunnable implements Runnable {
    final LoadingView owner;
    final AnimationDrawable drawable;

    StartAnimationRunnable(LoadingView loadingView, AnimationDrawable animationDrawable) {
        owner = loadingView;
        this.drawable = animationDrawable;
    }

    @Override // java.lang.Runnable
    public void run() {
        drawable.start();
    }
}
