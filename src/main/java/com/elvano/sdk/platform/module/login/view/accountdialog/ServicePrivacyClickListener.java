/*
 * Reports the event "servicePrivacy" to LoginMethodDialog's itemClickListener whenever the bound
 * view is clicked.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

class ServicePrivacyClickListener implements View.OnClickListener {
    final LoginMethodDialog helper;

    ServicePrivacyClickListener(LoginMethodDialog helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        this.helper.itemClickListener.onClick("servicePrivacy");
    }
}
