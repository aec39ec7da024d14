/*
 * On tap, opens the mobile login page from the login-mode page, but only when the config manager
 * already holds a session. It reports a selection event first.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.login.LoginManager;

class LoginModeMoreMobLoginClickListener implements View.OnClickListener {
    final LoginModeMoreModel model;

    LoginModeMoreMobLoginClickListener(LoginModeMoreModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        boolean sessionNull = SdkConfigManager.getInstance().getSession() == null;
        // With no session, the mob SDK init is started and the user is asked to retry. No event is
        // reported and no page opens on this tap.
        if (sessionNull) {
            SdkManager.getInstance().mobSdkInit();
            ToastUtils.showToast(model.activity, "移动网络不给力，请稍后再试");
            return;
        }

        EventReporter.reportLogin(model.activity, "登录方式选择_mobLogin", "mobile");
        LoginManager.getInstance().showLoginPage(model.activity, "com.elvano.sdk.platform.module.login.LoginModeMoreModel");
    }
}
