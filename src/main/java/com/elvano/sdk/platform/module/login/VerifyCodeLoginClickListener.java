package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.login.LoginManager;

class VerifyCodeLoginClickListener implements
        View.OnClickListener {

    final MobilePswModel model;

    VerifyCodeLoginClickListener(MobilePswModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Reports the switch and opens code login with the same number. Unlike the back button,
        // this activity is not finished here.
        EventReporter.reportMobileLogin(model.activity, "在密码登录页点击验证码登录",
                "vericlick");
        LoginManager.getInstance().showVerifyCodeLogin(model.activity, model.mobile);
    }
}
