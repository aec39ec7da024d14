/*
 * Click handler for the send-code label: it reads the phone field and stops if
 * CheckUtil.isValidPhone rejects it. Otherwise it starts the countdown under the forgot-account
 * key, then passes the phone number to the callback.
 */
package com.elvano.sdk.platform.module.forgot.step.view;

import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.util.CheckUtil;

class CaptchaClickListener implements View.OnClickListener {
    final AccountStepLayout layout;
    final NextClickListener listener;

    CaptchaClickListener(AccountStepLayout layout, NextClickListener listener) {
        this.layout = layout;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        String phone = layout.phoneInput.getText();
        if (!CheckUtil.isValidPhone(layout.context, phone)) {
            return;
        }
        layout.captchaInput.startCountdown(layout.context, "captcha_time_forgot_account");
        listener.onClick(phone);
    }
}
