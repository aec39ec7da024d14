/*
 * Handles the reply to ChangeMobileModel.sendNewMobileCode. On success it stops the view's captcha
 * timer and stores the returned string as the model's uuid, which sendVerifyCode later sends along
 * with the code.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.view.sendcode.Callback2;

class OldMobileSendCallback extends Callback2<String> {
    final ChangeMobileModel model;

    OldMobileSendCallback(ChangeMobileModel model) {
        this.model = model;
    }

    @Override
    public void onSuccess(String data) {
        AnalysisReporter.getInstance().reportLevel4("SendOldmobileVerifiCodeSuccess",
                "发送验证旧手机验证码成功", "10.4.2.5");
        model.view.stopCaptchaTimer();
        model.uuid = data;

    }

    @Override
    public void onError(int code) {
        // Only error code 14 is recorded; other codes pass without reports.
        if (code == 14) {
            EventReporter.reportChangeMobile(model.activity, "验证失败", "verifail1");

            AnalysisReporter.getInstance().reportLevel4("SendOldmobileVerifiCodeFailed",
                    "发送验证旧手机验证码失败", "10.4.2.6");
        }
    }
}
