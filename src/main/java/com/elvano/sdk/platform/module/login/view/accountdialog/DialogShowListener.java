/*
 * When the ConfirmDialog shows, this resizes its window to 305 by 132 dp, clears the window
 * background and fades the content in over 300 ms. Nothing happens if the dialog has no window.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.elvano.sdk.platform.common.util.DensityUtil;

class DialogShowListener implements DialogInterface.OnShowListener {
    final ConfirmDialog owner;
    final Context context;

    DialogShowListener(ConfirmDialog confirmDialog, Context context) {
        this.owner = confirmDialog;
        this.context = context;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        Window window = this.owner.getWindow();
        if (window != null) {
            // A transparent window background lets the rounded drawable on the dialog's layout
            // show its corners.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // Copying the current attributes first keeps every other window setting. Only gravity,
            // width and height are overridden before setAttributes applies them.
            params.copyFrom(window.getAttributes());
            params.gravity = 16;
            params.width = DensityUtil.dip2px(this.context, 305.0f);
            params.height = DensityUtil.dip2px(this.context, 132.0f);
            window.setAttributes(params);
            ObjectAnimator animator = ObjectAnimator.ofFloat(window.getDecorView(), "alpha", 0.0f, 1.0f);
            animator.setDuration(300L);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        }
    }
}
