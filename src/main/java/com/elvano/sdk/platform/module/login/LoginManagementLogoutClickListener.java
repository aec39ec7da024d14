/*
 * On tap, tells LoginManager that the view named "LoginManagement" closed, clears the SDK activity
 * stack and then finishes this activity.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.login.LoginManager;
import com.elvano.sdk.platform.login.SdkActivityStack;

class LoginManagementLogoutClickListener implements View.OnClickListener {
    final LoginManagementModel model;

    LoginManagementLogoutClickListener(LoginManagementModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        LoginManager.getInstance().onLoginViewClosed("LoginManagement");
        SdkActivityStack.getInstance().clear();
        model.activity.finish();
    }
}
