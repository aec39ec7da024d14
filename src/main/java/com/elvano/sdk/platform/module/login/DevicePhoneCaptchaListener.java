/*
 * First step of device phone verification: reads the captcha app id from game config and opens a
 * captcha for the entered number. The captcha result goes to a DevicePhoneTokenListener bound to
 * that same number.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.login.LoginManager;

class DevicePhoneCaptchaListener implements NextClickListener {
  final DevicePhoneVerifyModel devicePhoneModel;

  DevicePhoneCaptchaListener(DevicePhoneVerifyModel devicePhoneModel) {
    this.devicePhoneModel = devicePhoneModel;
  }

  @Override
  public void onClick(String phoneNumber) {
    String captchaAppId = SdkConfigManager.getInstance().getGameConfig().getGtCaptchaAppId();
    LoginManager.getInstance().showGtCaptcha(devicePhoneModel.activity, phoneNumber, captchaAppId, false,
        new DevicePhoneTokenListener(DevicePhoneCaptchaListener.this, phoneNumber), "LoginManagement");
  }

  /**
   * The two-argument variant has no role in this step and does nothing.
   */
  @Override
  public void onClick(String token, String mobileCode) {
  }
}
