/*
 * Starts sending a code to the bound mobile held by ChangeMobileModel. It records analytics
 * events, then opens the captcha through LoginManager with the configured captcha app id and the
 * "ReBind" tag. The captcha result comes back to OldMobileCodeCallback, which keeps this listener
 * so it can reach the model.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.view.View;

import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.PreferenceHelper;
import com.elvano.sdk.platform.login.LoginManager;

class OldMobileClickListener implements View.OnClickListener {
    final ChangeMobileModel model;

    OldMobileClickListener(ChangeMobileModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        EventReporter.reportChangeMobile(model.activity, "点击获取验证码", "clickveri");
        AnalysisReporter.getInstance().reportLevel4("SendOldmobileVerifiCode",
                "发送验证旧手机验证码", "10.4.2.1");
        PreferenceHelper.getStringDefault(model.activity, "upgrade_username");
        // Expects SdkConfigManager to hold a game config by the time of the click, because the app
        // id is read from it directly.
        String captchaId = SdkConfigManager.getInstance().getGameConfig().getGtCaptchaAppId();
        LoginManager.getInstance().showGtCaptcha(model.activity, model.mobile, captchaId,
                false, new OldMobileCodeCallback(this),
                "ReBind");
    }
}
