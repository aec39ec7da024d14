/*
 * Handles the registration POST reply under a progress message from ProgressRequestCallback, whose
 * onSuccess runs first.
 */
package com.elvano.sdk.platform.module.regist;

import android.content.Context;

import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.AnalysisReporter2;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.login.LoginManager;

class RegisterRequestCallback extends ProgressRequestCallback<RegistResponse> {
    final RegistAccountModel model;
    final String username;
    final String password;
    final String captchaKey;

    RegisterRequestCallback(RegistAccountModel model, Context context, String message, String username, String password, String captchaKey) {
        super(context, message);
        this.model = model;
        this.username = username;
        this.password = password;
        this.captchaKey = captchaKey;
    }

    @Override
    public void onSuccess(RegistResponse response) {
        super.onSuccess(response);
        // A null body counts as a failure: it shows a server-data-error toast and reports a
        // failure event with code 0 and final argument 1.
        if (response == null) {
            ToastUtils.showToast(model.activity, "服务器返回数据异常");
            AnalysisReporter2.reportEventWithCodeDesc(model.activity, "YZSDK_RegisterFailed", "注册失败", 0, "服务器返回数据异常", 1);
            return;
        }
        // On success it logs in right away with the raw username and password kept from
        // registerAccount. On failure it writes captchaKey into the view through setPhone, shows
        // the server's description in a toast and reports its status code with final argument 3.
        if (response.isSuccess() == true) {
            LoginManager.getInstance().loginByUsernameFlags(model.activity, username, password, "", "", true, 1, null);
        } else {
            model.accountView.setPhone(captchaKey);
            ToastUtils.showToast(model.activity, response.getDesc());
            AnalysisReporter2.reportEventWithCodeDesc(model.activity, "YZSDK_RegisterFailed", "注册失败", response.getStatus(), response.getDesc(), 3);
        }
    }
}
