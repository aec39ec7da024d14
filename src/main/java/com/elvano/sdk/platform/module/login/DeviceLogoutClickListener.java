/*
 * Click handler that closes the device real-name flow: it tells LoginManager the login view
 * closed, empties the SDK page stack, then finishes the model's activity.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.login.LoginManager;
import com.elvano.sdk.platform.login.SdkActivityStack;

class DeviceLogoutClickListener implements View.OnClickListener {
    final DeviceRealNameVerifyModel deviceModel;

    DeviceLogoutClickListener(DeviceRealNameVerifyModel deviceModel) {
        this.deviceModel = deviceModel;
    }

    @Override
    public void onClick(View v) {
        LoginManager.getInstance().onLoginViewClosed("LoginManagement");
        SdkActivityStack.getInstance().clear();
        deviceModel.activity.finish();
    }
}
