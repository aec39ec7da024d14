/*
 * Handles the reply to sending a code to the new mobile during re-binding. Failure only reports an
 * analytics event; success stops the captcha timer on the view and then reports.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.view.sendcode.Callback2;

class ReBindSendCodeCallback extends Callback2<String> {
    private final ReBindSendCodeListener parent;

    ReBindSendCodeCallback(ReBindSendCodeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(int retCode) {
        AnalysisReporter.getInstance().reportLevel4("SendNewMobileVerifiCodeFailed", "发送验证新手机验证码失败", "10.4.3.6");
    }

    @Override
    public void onSuccess(String obj) {
        // The view is reached through parent.listener.model, so this relies on both owning
        // listeners keeping those fields package-visible.
        parent.listener.model.view.stopCaptchaTimer();
        AnalysisReporter.getInstance().reportLevel4("SendNewMobileVerifiCodeSuccess", "发送验证新手机验证码成功", "10.4.3.5");
    }
}
