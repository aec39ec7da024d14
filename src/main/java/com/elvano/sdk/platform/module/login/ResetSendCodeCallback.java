/*
 * Handles the result of sending a reset-login verification code for DevicePhoneVerifyModel. On
 * success it stores the returned phone on the model, starts the view's resend countdown and
 * reports an analytics event; on failure it only reports.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.view.sendcode.Callback2;

class ResetSendCodeCallback extends Callback2<String> {
    final DevicePhoneVerifyModel model;

    ResetSendCodeCallback(DevicePhoneVerifyModel devicePhoneVerifyModel) {
        model = devicePhoneVerifyModel;
    }

    @Override
    public void onSuccess(String extra) {
        model.phone = extra;
        model.verifyView.startCountdown();
        AnalysisReporter.getInstance().reportLevel4("SendRsLgVerifiCodeSuccess", "发送重置登录验证码成功", "8.4.2.4");
    }

    @Override
    public void onError(int errorCode) {
        AnalysisReporter.getInstance().reportLevel4("SendRsLgVerifiCodeFailed", "发送重置登录验证码失败", "8.4.2.5");
    }
}
