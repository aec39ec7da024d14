/*
 * Handles a successful identity check. It resets LoginManager.state to 0, closes the real-name
 * screen and sends the success analytics. The login-type event reads realNameState first, and only
 * then is that field cleared to 0, so swapping the last two statements would report 0.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.login.LoginManager;

class IdentityVerifyCallback implements LoginManager.SimpleCallback {
    final RealNameClickListener parent;

    IdentityVerifyCallback(RealNameClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDone() {
        LoginManager.getInstance().state = 0;
        this.parent.model.activity.finish();
        AnalysisReporter.getInstance().reportLevel2("identitysuccess", "完成实名认证 ", "3.7");
        AnalysisReporter.getInstance().reportLevel3("AuthenticationSuccess", "实名认证成功", "10.7.2");
        EventReporter.reportLoginByType(this.parent.model.activity, LoginManager.getInstance().realNameState, "身份认证成功",
                "identitysuccess");
        LoginManager.getInstance().realNameState = 0;
    }
}
