/*
 * Routes a tap on this control to the model's startResetLogin; the listener keeps no state of its
 * own.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class LoginManagementRetryClickListener implements View.OnClickListener {
    final LoginManagementModel model;

    LoginManagementRetryClickListener(LoginManagementModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        model.startResetLogin();
    }
}
