/*
 * Fades the dialog's window from fully opaque to transparent over 300 ms when the dialog is
 * dismissed, animating the decor view's alpha with an ease-in-out curve.
 */
package com.elvano.sdk.platform.common.view.agreement;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.view.animation.AccelerateDecelerateInterpolator;

class DialogDismissListener implements DialogInterface.OnDismissListener {

  final PrivacyDialog dialog;

  DialogDismissListener(PrivacyDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    ObjectAnimator animator = ObjectAnimator.ofFloat(dialog.getWindow().getDecorView(), "alpha", 1, 0);
    animator.setDuration(300);
    animator.setInterpolator(new AccelerateDecelerateInterpolator());
    animator.start();
  }
}
