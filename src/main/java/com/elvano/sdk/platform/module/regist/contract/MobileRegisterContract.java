/*
 * Operations a phone-number login panel offers its caller: binding keyboard-action, send-code and
 * submit handlers, toggling the back control, starting the code countdown, and prefilling or
 * validating the number.
 */
package com.elvano.sdk.platform.module.regist.contract;

import android.app.Activity;

import com.elvano.sdk.platform.callback.ClickCallResultListener;
import com.elvano.sdk.platform.callback.NextClickListener;

public interface MobileRegisterContract {
    void bindEditorAction(Activity activity, NextClickListener listener);

    void bindSendCode(ClickCallResultListener listener);

    void bindNextClick(NextClickListener listener);

    void setBackVisible(boolean visible);

    void startCountdown();

    void setPhone(String phone);

    boolean validatePhone(String phone);
}
