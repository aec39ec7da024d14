/*
 * Contract for the account step of password recovery: fills the phone field and wires the back,
 * next and captcha-request callbacks.
 */
package com.elvano.sdk.platform.module.forgot.step.contract;

import com.elvano.sdk.platform.callback.NextClickListener;

/**
 * 输入账号阶段
 */
public interface AccountStepView {

    void setBackListener(NextClickListener backListener);

    void setAccount(String str);

    void setNextListener(NextClickListener nextListener);

    void requestCaptcha(NextClickListener listener);
}
