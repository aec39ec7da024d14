/*
 * Contract for the captcha step: takes a captcha callback and fills in the phone number and the
 * code.
 */
package com.elvano.sdk.platform.module.forgot.step.contract;

import com.elvano.sdk.platform.callback.CallListener;

/**
 * 验证手机阶段，输入验证码步骤
 */
public interface CaptchaStepView {

    void setCaptchaListener(CallListener captchaListener);

    void setPhone(String phone);

    void setCode(String code);

}
