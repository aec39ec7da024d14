/*
 * Reports the event "loginPrivacy" to LoginMethodDialog's itemClickListener whenever the bound
 * view is clicked.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

class LoginPrivacyClickListener implements View.OnClickListener {
    final LoginMethodDialog helper;

    LoginPrivacyClickListener(LoginMethodDialog helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        this.helper.itemClickListener.onClick("loginPrivacy");
    }
}
