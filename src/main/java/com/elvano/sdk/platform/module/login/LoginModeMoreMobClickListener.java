/*
 * On tap, opens the login dialog from the login-mode page and decides from the activity stack
 * whether that page should finish itself.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.login.LoginManager;
import com.elvano.sdk.platform.login.SdkActivityStack;

class LoginModeMoreMobClickListener implements View.OnClickListener {
    final LoginModeMoreModel model;

    LoginModeMoreMobClickListener(LoginModeMoreModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        String secondPeek = SdkActivityStack.getInstance().peekSecond();
        // finishSelf is true only when the second stack entry is MobLoginModel. A null peek gives
        // false, because equals is called on the literal.
        boolean finishSelf = "com.elvano.sdk.platform.module.login.MobLoginModel".equals(secondPeek);
        LoginManager.getInstance().showLoginDialog(model.activity, "com.elvano.sdk.platform.module.login.LoginModeMoreModel", finishSelf);
    }
}
