/*
 * Submit handler for Yz6MobileRegisterView: it reads both fields, validates just the phone number
 * through the owner, and forwards the number and code to the next-step listener only when that
 * check passes.
 */
package com.elvano.sdk.platform.module.regist.yz6mobile;

import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;

class Yz6RegisterClickListener implements View.OnClickListener {
    final Yz6MobileRegisterView owner;
    final NextClickListener listener;

    Yz6RegisterClickListener(Yz6MobileRegisterView owner, NextClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        String mobile = owner.phoneInput.getText();
        String captcha = owner.captchaInput.getText();
        if (owner.validatePhone(mobile)) {
            listener.onClick(mobile, captcha);
        }
    }
}
