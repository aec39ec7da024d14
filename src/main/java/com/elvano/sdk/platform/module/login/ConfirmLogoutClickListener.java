/*
 * Runs when the user confirms the logout prompt. It records an analytics event, closes the dialog
 * and logs out through LoginManager, then sends two more reports about the action. The activity
 * comes from the parent LogoutClickListener's PersonalCenterModel.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.AnalysisReporter2;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.login.LoginManager;
import com.elvano.sdk.platform.module.login.view.contract.DialogView;

class ConfirmLogoutClickListener implements View.OnClickListener {
    final LogoutClickListener parent;
    final DialogView dialogView;

    ConfirmLogoutClickListener(LogoutClickListener parent, DialogView dialogView) {
        this.parent = parent;
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(View v) {
        AnalysisReporter.getInstance().reportLevel3("ConfirmLogout", "确认登出", "11.6.1");
        dialogView.dismissDialog();
        // Logout and both reports after it use the activity held by the parent listener's model,
        // so that model must still hold it when the button is tapped.
        LoginManager.getInstance().logout(parent.model.activity, 0);
        EventReporter.reportFloat(parent.model.activity, "注销", "signout");
        AnalysisReporter2.reportEventWithType(parent.model.activity, "YZSDK_ClickFloatWindowButton", "点击个人中心", 1);
    }
}
