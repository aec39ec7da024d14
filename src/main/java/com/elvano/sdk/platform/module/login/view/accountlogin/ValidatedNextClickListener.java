/*
 * Next-button handler for PhoneLoginView. It checks the phone number, then the code, then that a
 * code was requested, then the owner's account check. Only when all pass does it hand the code and
 * phone to the listener. Each failed check returns at once, so only the first failure takes
 * effect.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;

/** Click listener for the next button that validates phone number and captcha. */
class ValidatedNextClickListener implements View.OnClickListener {
  private final NextClickListener listener;
  final PhoneLoginView owner;

  ValidatedNextClickListener(PhoneLoginView owner, NextClickListener listener) {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    String phoneNumber = owner.phoneInput.getText();
    if (!DeviceUtils.checkPhone(owner.context, phoneNumber)) {
      return;
    }

    String captchaCode = owner.captchaInput.getText();
    if (!DeviceUtils.checkCode(owner.context, captchaCode)) {
      return;
    }

    // Only this check shows its own toast here; the request-code prompt appears only when both
    // format checks have passed.
    if (!owner.captchaStarted) {
      ToastUtils.showToast(owner.context, "请先获取验证码");
      return;
    }

    if (owner.checkAccount("next")) {
      // Arguments go code first, then phone, which is the reverse of the order they were read.
      listener.onClick(captchaCode, phoneNumber);
    }
  }
}
