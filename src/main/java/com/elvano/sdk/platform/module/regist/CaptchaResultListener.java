/*
 * Starts the phone-registration code flow: it reads the GT captcha app id from the game config and
 * opens the captcha for the entered mobile under the "Register" scene, handing the result to
 * CaptchaVerifyListener.
 */
package com.elvano.sdk.platform.module.regist;

import com.elvano.sdk.platform.callback.ClickCallResultListener;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.login.LoginManager;

class CaptchaResultListener implements ClickCallResultListener {
    final RegistMobileModel model;

    CaptchaResultListener(RegistMobileModel model) {
        this.model = model;
    }

    @Override
    public void onClick(String mobile) {
        String captchaid = SdkConfigManager.getInstance().getGameConfig().getGtCaptchaAppId();
        LoginManager.getInstance().showGtCaptcha(model.activity, mobile, captchaid, false,
                new CaptchaVerifyListener(this), "Register");
    }
}
