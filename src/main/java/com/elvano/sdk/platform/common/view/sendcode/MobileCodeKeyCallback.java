/*
 * Receives the mobile code key request's outcome. Success resets the device's send-code state and
 * passes the key to SendCodeModel.onCodeKeyReceived; an error runs the base handler, then
 * onStart2.
 */
package com.elvano.sdk.platform.common.view.sendcode;

import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.entity.MobileCodeKey;

class MobileCodeKeyCallback extends Callback2<MobileCodeKey> {

  MobileCodeKeyCallback(SendCodeModel model) {
    this.model = model;
  }

  @Override
  public void onError(int error) {
    super.onError(error);
    model.onStart2();
  }

  @Override
  public void onSuccess(MobileCodeKey codeKey) {
    DeviceUtils.resetSendCodeState(model.activity);
    model.onCodeKeyReceived(codeKey);
  }

  final SendCodeModel model;
}
