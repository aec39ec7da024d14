/*
 * Reports a tap on the login-privacy link to LoginMethodDialog's select listener as the key
 * "loginPrivacy", with no other effect.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;

class LoginPrivacyClickListener implements View.OnClickListener{

    final LoginMethodDialog host;
    LoginPrivacyClickListener(LoginMethodDialog host){
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.selectListener.onClick("loginPrivacy");
    }
}
