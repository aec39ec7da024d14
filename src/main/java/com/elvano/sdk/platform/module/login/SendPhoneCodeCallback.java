/*
 * Handles the result of sending a phone login code. An error only reports a failure event. Success
 * stores the returned token on the select model, clears the login view's fields, and reports
 * success.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.view.sendcode.Callback2;

class SendPhoneCodeCallback extends Callback2<String> {
  final SelectModelNew selectModel;

  SendPhoneCodeCallback(SelectModelNew selectModel) {
    this.selectModel = selectModel;
  }

  @Override
  public void onError(int status) {
    AnalysisReporter.getInstance()
        .reportLevel4("SendLogVerifiCodeFailed", "发送手机号登录验证码失败", "2.3.3.6");
  }

  @Override
  public void onSuccess(String token) {
    selectModel.token = token;
    selectModel.loginView.clearFields();
    AnalysisReporter.getInstance()
        .reportLevel4("SendLogVerifiCodeSuccess", "发送手机号登录验证码成功", "2.3.3.5");
  }
}
