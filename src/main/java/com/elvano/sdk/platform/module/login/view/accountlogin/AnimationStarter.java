/*
 * Runnable that starts a frame animation. LoadingLayout posts it to its spinner view, so the start
 * runs later on the UI thread rather than during construction.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.graphics.drawable.AnimationDrawable;

/** Starts the loading spinner frame animation. */
class AnimationStarter implements Runnable {
  private final AnimationDrawable drawable;
  final LoadingLayout owner;

  AnimationStarter(LoadingLayout loadingLayout, AnimationDrawable drawable) {
    this.owner = loadingLayout;
    this.drawable = drawable;
  }

  @Override
  public void run() {
    drawable.start();
  }
}
