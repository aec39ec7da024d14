/*
 * Next-button click handler. Once isValidPhone accepts the phone field, it passes the captcha text
 * and then the phone to the listener; the captcha itself is not checked here.
 */
package com.elvano.sdk.platform.module.upgrade.bindaccount;

import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;

class RebindNextButtonClickListener implements View.OnClickListener {

    final RebindMobileView owner;
    final NextClickListener listener;

    RebindNextButtonClickListener(RebindMobileView owner, NextClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        String phone = owner.mobileInput.getInputText();
        if (owner.isValidPhone(phone)) {
            listener.onClick(owner.captchaInput.getInputText(), phone);
        }
    }
}
