/*
 * Sizes and centers the dialog window when it is shown, then fades it in, mirroring the fade-out
 * run on dismiss. The compact flag, which PrivacyDialog fills with its simple-dialog option, picks
 * a shorter window.
 */
package com.elvano.sdk.platform.common.view.agreement;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.elvano.sdk.platform.common.util.DensityUtil;

class DialogShowListener implements DialogInterface.OnShowListener {

  final PrivacyDialog dialog;
  final Context context;
  final boolean compact;

  DialogShowListener(PrivacyDialog dialog, Context context, boolean compact) {
    this.dialog = dialog;
    this.context = context;
    this.compact = compact;
  }

  @Override
  public void onShow(DialogInterface dialogInterface) {
    Window window = dialog.getWindow();
    if (window != null) {
      // A transparent window background lets the rounded GradientDrawable set on the content panel
      // show its corners.
      window.setBackgroundDrawableResource(android.R.color.transparent);
      WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
      // Copying the current attributes first keeps the theme's other window settings; only
      // gravity, width and height are overridden.
      layoutParams.copyFrom(window.getAttributes());
      layoutParams.gravity = Gravity.CENTER_VERTICAL;
      layoutParams.width = DensityUtil.dip2px(context, 305);
      // Width is fixed at 305 dp; height is 132 dp when compact, else 152 dp, both converted to
      // pixels for the device density.
      layoutParams.height = DensityUtil.dip2px(context, compact ? 132 : 152);
      window.setAttributes(layoutParams);
      ObjectAnimator animator2;
      animator2 = ObjectAnimator.ofFloat(window.getDecorView(), "alpha", 0, 1);
      animator2.setDuration(300);
      animator2.setInterpolator(new AccelerateDecelerateInterpolator());
      animator2.start();
    }
  }
}
