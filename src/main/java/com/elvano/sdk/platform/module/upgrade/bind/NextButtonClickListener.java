/*
 * Handles the next-button tap: it validates the phone field through MobileBindStep.isValidPhone
 * and, only when the number is valid, passes the captcha text and the number to the listener. The
 * captcha text is passed on unchecked, even when empty.
 */
package com.elvano.sdk.platform.module.upgrade.bind;

import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;

class NextButtonClickListener implements View.OnClickListener {

    final MobileBindStep owner;
    final NextClickListener listener;
    NextButtonClickListener(MobileBindStep owner, NextClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        String unreceivedNumber = owner.phoneInput.getText();
        if (owner.isValidPhone(unreceivedNumber)) {
            listener.onClick(owner.captchaInput.getText(), unreceivedNumber);
        }
    }
}
