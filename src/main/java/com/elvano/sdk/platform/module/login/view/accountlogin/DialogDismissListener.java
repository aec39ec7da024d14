/*
 * Fades the dialog's decor view from fully opaque to transparent when the dialog is dismissed.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.view.animation.AccelerateDecelerateInterpolator;

/** Animates window alpha fade-out when dialog dismisses. */
class DialogDismissListener implements DialogInterface.OnDismissListener {
  final ConfirmDialog owner;

  DialogDismissListener(ConfirmDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(
        owner.getWindow().getDecorView(), "alpha", 1.0F, 0.0F);
    // Uses the same 300 ms duration and easing as the fade-in in DialogShowListener, so both
    // transitions match.
    alphaAnimator.setDuration(300L);
    alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    alphaAnimator.start();
  }
}
