/*
 * Declares the phone-verification panel's hooks: keyboard and button handlers for the captcha, the
 * send-code listener, the countdown call, the phone tip text and the cannot-receive link;
 * MobileBindView implements it.
 */
package com.elvano.sdk.platform.module.upgrade.contract;

import android.app.Activity;
import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;

public interface MobileBindContract {
    void bindEditorNextListener(Activity activity, NextClickListener nextClickListener);

    void bindNextButtonListener(NextClickListener nextClickListener);

    void stopCaptchaTimer();

    void setCaptchaSendListener(View.OnClickListener onClickListener);

    void setPhoneTip(String s);

    void setUnreceivedListener(View.OnClickListener onClickListener);
}
