/*
 * Receives the phone, password and client type from the password form and starts a username login
 * through LoginManager. Failures go to model.errorListener.
 */
package com.elvano.sdk.platform.module.login;

import android.text.TextUtils;

import com.elvano.sdk.platform.callback.MobilePswClickListener;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.login.LoginManager;

class MobilePswLoginResultListener implements
        MobilePswClickListener {

    final MobilePswModel model;

    MobilePswLoginResultListener(MobilePswModel model) {
        this.model = model;
    }

    @Override
    public void onClick(String phone, String password, String clientType) {
        // An empty clientType leaves the stored value unchanged; MobilePswErrorListener later
        // passes that value to onPasswordLocked. The raw argument is still passed to
        // loginByUsername below.
        if (!TextUtils.isEmpty(clientType)) {
            model.clientType = clientType;
        }
        EventReporter.reportMobileLogin(model.activity, "密码登录成功",
                "loginsuccesspa");
        LoginManager.getInstance().loginByUsername(
                model.activity, model.mobile, phone,
                password, clientType, model.errorListener);
    }
}
