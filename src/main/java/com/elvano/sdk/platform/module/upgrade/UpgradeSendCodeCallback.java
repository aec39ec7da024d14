/*
 * Handles the reply to sending an upgrade code. Failure only reports analytics; success reports,
 * stores the returned string in model.sessionId and stops the captcha timer on the mobile view.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.view.sendcode.Callback2;

class UpgradeSendCodeCallback extends Callback2<String> {
    private final UpgradeMobileModel model;

    UpgradeSendCodeCallback(UpgradeMobileModel model) {
        this.model = model;
    }

    @Override
    public void onError(int retCode) {
        AnalysisReporter.getInstance().reportLevel4("SendUpgVerifiCodeFailed", "发送升级验证码失败", "10.1.1.6");
    }

    @Override
    public void onSuccess(String obj) {
        AnalysisReporter.getInstance().reportLevel4("SendUpgVerifiCodeSuccess", "发送升级验证码成功", "10.1.1.5");
        model.sessionId = obj;
        model.mobileView.stopCaptchaTimer();
    }
}
