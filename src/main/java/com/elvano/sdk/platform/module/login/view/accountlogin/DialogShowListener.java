/*
 * When the dialog shows, makes its window background transparent and centres the window vertically
 * at a fixed 305 by 132 dp. It then fades the decor view from transparent to opaque over 300 ms.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.elvano.sdk.platform.common.util.DensityUtil;

/** Animates window alpha fade-in and sets gravity/size when dialog shows. */
class DialogShowListener implements DialogInterface.OnShowListener {
  final ConfirmDialog owner;
  final Context context;

  DialogShowListener(ConfirmDialog owner, Context context) {
    this.owner = owner;
    this.context = context;
  }

  @Override
  public void onShow(DialogInterface dialog) {
    Window window = owner.getWindow();
    // If the dialog has no window, nothing is resized or animated.
    if (window != null) {
      // A transparent window background lets the rounded panel built by ConfirmDialog show its
      // corners instead of a square backdrop.
      window.setBackgroundDrawableResource(android.R.color.transparent);
      WindowManager.LayoutParams params = new WindowManager.LayoutParams();
      // Copying the current attributes first keeps every other window setting; only gravity, width
      // and height change.
      params.copyFrom(window.getAttributes());
      params.gravity = Gravity.CENTER_VERTICAL;
      // Sizes are converted from dp, so the dialog keeps the same physical size across screen
      // densities.
      params.width = DensityUtil.dip2px(context, 305.0F);
      params.height = DensityUtil.dip2px(context, 132.0F);
      window.setAttributes(params);

      ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(
          window.getDecorView(), "alpha", 0.0F, 1.0F);
      alphaAnimator.setDuration(300L);
      alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
      alphaAnimator.start();
    }
  }
}
