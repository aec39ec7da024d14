/*
 * Handles the send-code request's outcome for SendCodeModel. Both kinds of error only set view
 * state 3. A success without a session id shows a toast saying the limit of 10 SMS sends was
 * exceeded, sets state 3 and counts down with 14. Any other success saves the send time in seconds
 * per code type and sets state 2.
 */
package com.elvano.sdk.platform.common.view.sendcode;

import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.util.PreferenceHelper;
import com.elvano.sdk.platform.entity.AccountStatus;

class SendCodeCallback extends Callback2<AccountStatus> {
  SendCodeCallback(SendCodeModel model) {
    this.model = model;
  }

  @Override
  public void onError(int error) {
    model.view.setState(3);
  }

  @Override
  public void onErrorMessage(int error, String message) {
    model.view.setState(3);
  }

  @Override
  public void onSuccess(AccountStatus status) {
    model.sessionId = status.getSessionId();
    if (model.sessionId == null) {
      ToastUtils.showToast(model.activity, "超过短信最大发送次数10次");
      model.view.setState(3);
      model.onCountdown(14);
    } else {
      PreferenceHelper.putLongPref(model.activity, "captcha_time" + model.codeType,
          System.currentTimeMillis() / 1000, true);
      model.view.setState(2);
    }
  }

  final SendCodeModel model;
}
