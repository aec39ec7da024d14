/*
 * Relays the next action of ChangeMobileModel: the one-argument onClick passes the entered
 * verification code to sendVerifyCode, while the two-argument form does nothing.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.callback.NextClickListener;

class NextStepListener implements NextClickListener {
    final ChangeMobileModel model;

    NextStepListener(ChangeMobileModel model) {
        this.model = model;
    }

    @Override
    public void onClick(String uuid, String captchaToken) {

    }

    @Override
    public void onClick(String verifyCode) {
        model.sendVerifyCode(verifyCode);
    }
}
