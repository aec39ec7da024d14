/*
 * Turns an account "next" click into a captcha login request. It passes the configured captcha app
 * id and an AccountExistCallback, which then sends the verification code.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.login.LoginManager;

class CaptchaClickListener implements NextClickListener {

    /**
     * Package-visible so AccountExistCallback can set codeType on it and call sendVerifyCode
     * through it.
     */
    SelectModelNew model;

    CaptchaClickListener(SelectModelNew model) {
        this.model = model;
    }

    @Override
    public void onClick(String account) {
        String gtCaptaId = SdkConfigManager.getInstance().getGameConfig().getGtCaptchaAppId();
        LoginManager.getInstance().loginWithCaptcha(model.activity, account, gtCaptaId, new AccountExistCallback(CaptchaClickListener.this, account));
    }

    /**
     * This listener does not use the two-argument click, which does nothing.
     */
    @Override
    public void onClick(String code, String phone) {

    }
}//end class
