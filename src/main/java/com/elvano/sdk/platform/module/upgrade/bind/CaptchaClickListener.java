/*
 * Handles the send-captcha tap: it reads the phone field of the owning MobileBindStep, checks it
 * with DeviceUtils.checkMobileNumber using the step's context, and passes the raw text to the
 * listener only when the check returns true.
 */
package com.elvano.sdk.platform.module.upgrade.bind;

import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.util.DeviceUtils;

class CaptchaClickListener implements View.OnClickListener {
    final MobileBindStep owner;
    final NextClickListener listener;
    CaptchaClickListener(MobileBindStep owner, final NextClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        String text = owner.phoneInput.getText();

        if (DeviceUtils.checkMobileNumber(owner.context,text)) {
            listener.onClick(text);
        }
    }
}
