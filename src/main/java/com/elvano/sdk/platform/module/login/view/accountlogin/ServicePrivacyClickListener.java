/*
 * Reports a tap on the service-privacy link to LoginMethodDialog's select listener as the key
 * "servicePrivacy", with no other effect.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;

class ServicePrivacyClickListener implements View.OnClickListener{

    final LoginMethodDialog host;

    ServicePrivacyClickListener(LoginMethodDialog host){
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.selectListener.onClick("servicePrivacy");
    }
}
