/*
 * Forwards the six-character code from CaptchaInputView, once every box is filled, to
 * SendCodeModel.verifyCode.
 */
package com.elvano.sdk.platform.common.view.sendcode;

class ModelCodeListener implements CaptchaInputView.CodeListener {

  ModelCodeListener(SendCodeModel model) {
    this.model = model;
  }

  @Override
  public void onCodeComplete(String code) {
    model.verifyCode(code);
  }

  final SendCodeModel model;
}
