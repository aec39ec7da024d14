/*
 * Validates the phone field's current text with DeviceUtils.isValidPhone each time the captcha
 * label is clicked. Only a number that passes is handed to the NextClickListener, so later edits
 * to the field are always seen.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.util.DeviceUtils;

class PhoneNextClickListener implements View.OnClickListener {
    final PhoneLoginView owner;
    final NextClickListener listener;

    PhoneNextClickListener(PhoneLoginView owner, NextClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        String account = owner.phoneInput.getText();
        if (DeviceUtils.isValidPhone(owner.context, account)) {
            listener.onClick(account);
        }
    }
}
