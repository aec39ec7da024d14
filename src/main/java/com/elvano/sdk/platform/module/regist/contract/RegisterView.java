/*
 * Operations a registration screen offers its caller: binding registration, captcha and next-step
 * handlers, prefilling the phone number, and reporting through isReady whether it can proceed.
 */
package com.elvano.sdk.platform.module.regist.contract;

import android.app.Activity;
import android.view.View;

import com.elvano.sdk.platform.callback.RegisterListener;

public interface RegisterView {
    void bindRegisterListener(RegisterListener listener);

    void bindCaptchaClick(View.OnClickListener listener);

    void bindNextClick(View.OnClickListener listener);

    void setPhone(String phone);

    boolean isReady();

    void bindRegister(Activity activity, RegisterListener listener);

}
