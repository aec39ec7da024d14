/*
 * Receives a captcha request's outcome for a SendCodeModel. Success stores the token, saves the
 * current time in seconds under a key per code type, and sets view state 2. An error sets state 3,
 * calls onStop and passes the error code to onCountdown.
 */
package com.elvano.sdk.platform.common.view.sendcode;

import com.elvano.sdk.platform.common.util.PreferenceHelper;

class CaptchaCallback extends Callback2<String> {
  CaptchaCallback(SendCodeModel model) {
    this.model = model;
  }

  @Override
  public void onError(int error) {
    model.view.setState(3);
    model.onStop();
    model.onCountdown(error);
  }

  @Override
  public void onSuccess(String token) {
    model.captchaToken = token;
    PreferenceHelper.putLongPref(model.activity, "captcha_time" + model.codeType, System.currentTimeMillis() / 1000,
        true);
    model.view.setState(2);
  }

  final SendCodeModel model;
}
