/*
 * When the captcha client's web view appears, reports a captcha event for the stored captcha id
 * with type "2", a fixed label and an empty last field, then writes a debug line.
 */
package com.elvano.sdk.platform.login;

import com.geetest.captcha.GTCaptcha4Client;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.LoginEventReporter;

class CaptchaWebViewShowListener implements GTCaptcha4Client.OnWebViewShowListener {
    final LoginManager presenter;
    final String captchaId;

    CaptchaWebViewShowListener(LoginManager presenter, String captchaId) {
        this.presenter = presenter;
        this.captchaId = captchaId;
    }

    @Override
    public void onWebViewShow() {
        LoginEventReporter.getInstance().reportCaptchaForType2(this.captchaId, "\u8c03\u7528\u6781\u9a8c\u9a8c\u8bc1\u7801", "2", "");
        Logger.debug((String)"requestCaptchaValidate-onWebViewShow");
    }
}
