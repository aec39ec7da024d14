/*
 * Receives the captcha result JSON for the new mobile and decides whether to request a code. A
 * number that is already bound gets a toast and no request. Otherwise a code is sent for
 * model.newMobile with the model's type and the captcha's verify token, and ReBindSendCodeCallback
 * handles the reply. Any parse or other exception is reported as a send failure.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.sendcode.SendCodeRequester;

import org.json.JSONObject;

/**
 * 发送新手机号验证码
 */
class ReBindSendCodeListener implements SingleDataClickListener {

    final ReBindCaptchaListener listener;

    ReBindSendCodeListener(ReBindCaptchaListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // getString throws when hasBind is absent, which lands in the catch; only the exact
            // string "true" counts as bound, so "TRUE" or "1" are treated as not bound.
            boolean hasBind = "true".equals(jsonObject.getString("hasBind"));
            // optString does not throw when verify_token is missing, unlike getString above.
            String mVerifyToken = jsonObject.optString("verify_token");
            if (hasBind) {
                ToastUtils.showToast(listener.model.activity, "该手机号已被绑定");
            } else {
                SendCodeRequester.getInstance().sendCodeRequest(listener.model.activity, listener.model.newMobile,
                        listener.model.type, mVerifyToken, "ChangeMobile", new ReBindSendCodeCallback(this));
            }
        } catch (Exception e) {
            AnalysisReporter.getInstance().reportLevel4("SendNewMobileVerifiCodeFailed", "发送验证新手机验证码失败", "10.4.3.6");
        }
    }
}
