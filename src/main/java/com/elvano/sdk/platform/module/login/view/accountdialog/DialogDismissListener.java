/*
 * On dismissal, fades the ConfirmDialog's decor view from fully opaque to transparent over 300 ms
 * with an accelerate-decelerate curve. This mirrors the fade-in that DialogShowListener starts
 * when the dialog shows.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.view.animation.AccelerateDecelerateInterpolator;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final ConfirmDialog owner;

    DialogDismissListener(ConfirmDialog confirmDialog) {
        this.owner = confirmDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.owner.getWindow().getDecorView(), "alpha", 1.0f, 0.0f);
        animator.setDuration(300L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }
}
