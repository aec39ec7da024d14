/*
 * Click handler for the captcha send button. It reads the phone number from the owning
 * RebindMobileView and forwards it only when DeviceUtils.isCaptchaSendAllowed accepts that number
 * for the owner's context.
 */
package com.elvano.sdk.platform.module.upgrade.bindaccount;

import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.util.DeviceUtils;

class RebindCaptchaClickListener implements View.OnClickListener {

    final RebindMobileView owner;
    final NextClickListener listener;

    RebindCaptchaClickListener(RebindMobileView owner, NextClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        String phone = owner.mobileInput.getInputText();
        if (DeviceUtils.isCaptchaSendAllowed(owner.context, phone)) {
            listener.onClick(phone);
        }
    }
}
