/*
 * Forwards the session id and challenge from the two-argument click to
 * UpgradeMobileModel.sendCodeForMobile, swapped into challenge-first order; the one-argument click
 * does nothing.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.callback.NextClickListener;

class UpgradeMobileVerifyListener implements NextClickListener {
    private final UpgradeMobileModel model;

    UpgradeMobileVerifyListener(UpgradeMobileModel model) {
        this.model = model;
    }

    @Override
    public void onClick(String mMobile) {

    }

    @Override
    public void onClick(String sessionId, String challenge) {
        // 发送验证码
        model.sendCodeForMobile(challenge, sessionId);
    }
}
