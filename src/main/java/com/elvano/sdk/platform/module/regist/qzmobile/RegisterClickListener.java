/*
 * Submit-button handler for QzMobileRegisterView: it reads the phone and code fields, validates
 * the phone through the owner, and only on success hands both strings to the next-step listener;
 * on failure validatePhone's toast is the only feedback.
 */
package com.elvano.sdk.platform.module.regist.qzmobile;

import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;

class RegisterClickListener implements View.OnClickListener {
    final QzMobileRegisterView owner;
    final NextClickListener listener;

    RegisterClickListener(QzMobileRegisterView owner, NextClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        String mobile = owner.phoneInput.getInputText();
        String captcha = owner.captchaInput.getInputText();
        if (owner.validatePhone(mobile)) {
            listener.onClick(mobile, captcha);
        }
    }
}
