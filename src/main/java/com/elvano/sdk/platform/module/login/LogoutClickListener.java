/*
 * Opens a logout confirmation dialog from the personal center. It records two analytics levels,
 * sizes and centres the dialog window, and wires the positive and negative buttons to
 * ConfirmLogoutClickListener and CancelLogoutClickListener. It passes itself to them so they can
 * reach this model's activity. A new dialog is built on each click.
 */
package com.elvano.sdk.platform.module.login;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.login.view.contract.DialogView;

class LogoutClickListener implements
        View.OnClickListener {

    final PersonalCenterModel model;

    LogoutClickListener(PersonalCenterModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        final DialogView dialogView =
                ViewFactory.getInstance().createLoginPanelView(model.activity, true);
        AnalysisReporter.getInstance().reportLevel1("Basic", "基础功能", "11");
        AnalysisReporter.getInstance().reportLevel2("Logout", "退出登录", "11.6");
        Window window = dialogView.getWindow2();
        // When the window is null the dialog is still shown, with its default size and background.
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Copies the current attributes before changing gravity and size, so the other window
            // settings are kept. The size of 305 by 132 dp is converted to pixels for this
            // activity by DensityUtil.dpToPx.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(window.getAttributes());
            params.gravity = Gravity.CENTER_VERTICAL;
            params.width = DensityUtil.dpToPx(
                    model.activity, 305f);
            params.height = DensityUtil.dpToPx(
                    model.activity, 132f);

            window.setAttributes(params);
        }
        dialogView.setOnPositiveClickListener(new ConfirmLogoutClickListener(this, dialogView));
        dialogView.setOnNegativeClickListener(new CancelLogoutClickListener(this, dialogView));
        dialogView.showDialog();
    }

}
