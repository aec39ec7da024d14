package com.elvano.sdk.platform.module.regist;

import com.elvano.sdk.platform.callback.NextClickListener;

/**
 * Forwards the two-argument next tap to RegistMobileModel.requestSmsCode, whose first parameter is
 * checked as the phone number; the one-argument form does nothing.
 */
class MobileNextClickListener implements NextClickListener {
    final RegistMobileModel model;
    MobileNextClickListener(RegistMobileModel model) {
        this.model = model;
    }

    @Override
    public void onClick(String mobile) {

    }

    @Override
    public void onClick(String captcha, String code) {
        model.requestSmsCode(captcha, code);
    }
}
