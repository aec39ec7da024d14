/*
 * Closes the device phone-verify screen. It tells LoginManager that the LoginManagement view
 * closed, clears the SDK activity stack, then finishes this activity.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.login.LoginManager;
import com.elvano.sdk.platform.login.SdkActivityStack;

class DeviceLoginManagementClickListener implements View.OnClickListener {
  final DevicePhoneVerifyModel devicePhoneModel;

  DeviceLoginManagementClickListener(DevicePhoneVerifyModel devicePhoneModel) {
    this.devicePhoneModel = devicePhoneModel;
  }

  @Override
  public void onClick(View v) {
    LoginManager.getInstance().onLoginViewClosed("LoginManagement");
    SdkActivityStack.getInstance().clear();
    devicePhoneModel.activity.finish();
  }
}
