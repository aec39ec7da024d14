/*
 * First step of re-binding to a new mobile: the click stores the number on the shared
 * ReBindMobileModel, reports two analytics events and shows the captcha with the game's configured
 * captcha app id. ReBindSendCodeListener reads model.newMobile back through this listener when the
 * captcha completes, so the number must be stored before showGtCaptcha.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.callback.ClickCallResultListener;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.login.LoginManager;

/**
 * 发送新手机号验证码
 */
class ReBindCaptchaListener implements ClickCallResultListener {
    /**
     * Package-visible so ReBindSendCodeListener and ReBindSendCodeCallback can reach the shared
     * model through this listener.
     */
    final ReBindMobileModel model;

    ReBindCaptchaListener(ReBindMobileModel model) {
        this.model = model;
    }

    @Override
    public void onClick(String mobile) {
        model.newMobile = mobile;
        EventReporter.reportChangeMobile(model.activity, "在更换绑定页点击获取验证码", "clickveri1");
        AnalysisReporter.getInstance().reportLevel4("SendNewMobileVerifiCode", "发送验证新手机验证码", "10.4.3.1");
        String gtCaptchaAppId = SdkConfigManager.getInstance().getGameConfig().getGtCaptchaAppId();
        LoginManager.getInstance().showGtCaptcha(model.activity, model.newMobile, gtCaptchaAppId, true, new ReBindSendCodeListener(this), "ChangeMobile");
    }
}
