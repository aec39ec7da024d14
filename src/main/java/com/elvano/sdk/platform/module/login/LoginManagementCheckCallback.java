/*
 * Routes the account-status check result. A missing account shows a toast, sends a level-3
 * analysis report and leaves the activity open. An existing account opens either the message
 * dialog with its bound mobile or the privacy page, then finishes the activity.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.sendcode.Callback2;
import com.elvano.sdk.platform.entity.AccountStatus;
import com.elvano.sdk.platform.login.LoginManager;

class LoginManagementCheckCallback extends Callback2<AccountStatus> {
    final LoginManagementModel model;

    LoginManagementCheckCallback(LoginManagementModel model) {
        this.model = model;
    }
    @Override
    public void onSuccess(AccountStatus status) {
        if (!status.isExist()) {
            ToastUtils.showToast(model.activity, "账号不存在");
            AnalysisReporter.getInstance().reportLevel3("LoginManagementCheckError","账号不存在","8.4.7");
            return;
        }

        // hasBind chooses the next screen; the mobile number is used only when the account is
        // bound.
        boolean isBind = status.hasBind();
        Logger.debug("LoginManagementModel-isBind:" + isBind);
        if (isBind) {
            LoginManager.getInstance().showMessageDialog(model.activity, status.getMobile());
        } else {
            LoginManager.getInstance().showPrivacy(model.activity);
        }
        model.activity.finish();
    }
}
