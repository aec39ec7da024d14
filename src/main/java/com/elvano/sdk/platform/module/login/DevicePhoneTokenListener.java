/*
 * Receives the captcha result as JSON, reads its verify_token field, and asks the device phone
 * model to send a code to the stored number using the model's codeLength.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.util.Logger;

import org.json.JSONObject;

class DevicePhoneTokenListener implements SingleDataClickListener {
  final DevicePhoneCaptchaListener nextListener;
  final String phoneNumber;

  DevicePhoneTokenListener(DevicePhoneCaptchaListener nextListener, String phoneNumber) {
    this.nextListener = nextListener;
    this.phoneNumber = phoneNumber;
  }

  @Override
  public void onClick(String geeResult) {
    // A null result sends no code; JSON that fails to parse is caught and also sends nothing.
    if (geeResult == null) {
      return;
    }
    try {
      String geeCaptchaToken = new JSONObject(geeResult).optString("verify_token");
      nextListener.devicePhoneModel.sendCode(phoneNumber, nextListener.devicePhoneModel.codeLength, geeCaptchaToken);
    } catch (Exception e) {
      Logger.debug("");
    }
  }
}
