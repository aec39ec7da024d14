/*
 * On tap, reports a login-method selection event with key "yzaccount". It then opens the account
 * page, passing the fully qualified LoginModeMoreModel class name string.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.login.LoginManager;

class LoginModeMoreGuestClickListener implements View.OnClickListener {
    final LoginModeMoreModel model;

    LoginModeMoreGuestClickListener(LoginModeMoreModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        EventReporter.reportLogin(model.activity, "登录方式选择_星河账号", "yzaccount");
        LoginManager.getInstance().showAccountPage(model.activity, "com.elvano.sdk.platform.module.login.LoginModeMoreModel");
    }
}
