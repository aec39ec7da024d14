/*
 * Second step: passes the entered code and phone number, in that order, to the model's verifyCode;
 * the single-argument variant does nothing.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.NextClickListener;

class DevicePhoneNextListener implements NextClickListener {
  final DevicePhoneVerifyModel devicePhoneModel;

  DevicePhoneNextListener(DevicePhoneVerifyModel devicePhoneModel) {
    this.devicePhoneModel = devicePhoneModel;
  }

  @Override
  public void onClick(String token) {
  }

  @Override
  public void onClick(String phoneNumber, String mobileCode) {
    devicePhoneModel.verifyCode(mobileCode, phoneNumber);
  }
}
