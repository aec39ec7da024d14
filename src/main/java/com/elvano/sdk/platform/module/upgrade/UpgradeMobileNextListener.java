/*
 * Next-step handler for the upgrade screen: it stores the entered mobile on the model, reports an
 * analytics event and shows the captcha with UpgradeMobileCheckListener as the result handler. The
 * two-argument onClick is empty, so only the single-argument form drives this step.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.login.LoginManager;

/**
 * 升级页面点击下一步事件(发送验证码)
 */
class UpgradeMobileNextListener implements NextClickListener {
    final UpgradeMobileModel model;

    UpgradeMobileNextListener(UpgradeMobileModel model) {
        this.model = model;
    }

    @Override
    public void onClick(String mobile) {
        // UpgradeVerifyCodeCallback later prefers model.verifyToken over its own mobile, so this
        // field carries the phone number despite its name.
        model.verifyToken = mobile;
        AnalysisReporter.getInstance().reportLevel3("UpToMobile", "升级为手机号账号", "10.1.1");
        String gtCaptchaAppId = SdkConfigManager.getInstance().getGameConfig().getGtCaptchaAppId();
        LoginManager.getInstance().showGtCaptcha(model.activity, mobile, gtCaptchaAppId, true, new UpgradeMobileCheckListener(this, mobile), "Bind");
    }

    @Override
    public void onClick(String mobile, String verifyToken) {
    }
}
