/*
 * Runs when the code field's send-code action fires: it reads the owning view's phone field and
 * passes the text to the NextClickListener only if DeviceUtils.isValidPhone accepts it.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.util.DeviceUtils;

class PhoneNextClickListener implements View.OnClickListener {
    final PhoneLoginView owner;
    final NextClickListener delegate;

    PhoneNextClickListener(PhoneLoginView owner, NextClickListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        String inputPhone = this.owner.phoneInput.getInputText();
        if (DeviceUtils.isValidPhone(this.owner.context, inputPhone)) {
            this.delegate.onClick(inputPhone);
        }
    }
}
