/*
 * Receives the captcha client's result. A false status is reported as a failed captcha to
 * LoginEventReporter and ClientMonitor, and is counted in the manager's shared attempts field. A
 * true status is reported as a success, and the response is handed to
 * LoginManager.requestCaptchaValidate together with the pending request JSON and click listener,
 * which carries the flow on to server-side validation.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;

import com.geetest.captcha.GTCaptcha4Client;
import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.ClientMonitor;
import com.elvano.sdk.platform.common.util.ClientMonitorBean;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;

import org.json.JSONObject;

class CaptchaSuccessListener implements GTCaptcha4Client.OnSuccessListener {

    final LoginManager manager;
    final String trackingId;
    final Context context;
    final JSONObject requestJson;
    final SingleDataClickListener clickListener;

    CaptchaSuccessListener(LoginManager manager, String trackingId, Context context, JSONObject requestJson, SingleDataClickListener clickListener) {
        this.manager = manager;
        this.trackingId = trackingId;
        this.context = context;
        this.requestJson = requestJson;
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(boolean status, String response) {
        Logger.debug("mGTCaptcha4Client-onSuccess{status：" + status + ", response：" + response + "}");
        if (!status) {
            LoginEventReporter.getInstance().reportCaptchaForType2(trackingId, "极验验证失败", "4", "Failed");

            ClientMonitorBean clientMonitorBean = new ClientMonitorBean();
            clientMonitorBean.setSubProfession("geetest");
            clientMonitorBean.setExcType("client");
            clientMonitorBean.setExcReason("developer");
            clientMonitorBean.setExcCode("100102");
            clientMonitorBean.setExcTitle("极验验证失败");
            clientMonitorBean.setExcDesc("极验验证失败");
            clientMonitorBean.setExcDetail("失败详情：【极验验证失败】");
            ClientMonitor.getInstance().reportLogin(SdkConfigManager.getInstance().getContext(), clientMonitorBean);

            // attempts lives on LoginManager, so every listener built from that manager shares it.
            // Starting from 0, four failed results raise it to 4. The fifth failure then cancels
            // the captcha client, shows a too-many-failures toast and resets the counter to 0 for
            // the next round.
            if (this.manager.attempts >= 4) {
                ToastUtils.showToast(context, "失败次数过多，请重试");
                this.manager.captchaClient.cancel();
                this.manager.attempts = 0;
                return;
            }
            this.manager.attempts = this.manager.attempts + 1;
            return;
        }
        LoginEventReporter.getInstance().reportCaptchaForType2(trackingId, "极验验证成功", "3", "Success");
        // requestJson and clickListener are only forwarded here; nothing on this path calls the
        // click listener directly.
        this.manager.requestCaptchaValidate(response, requestJson, trackingId, clickListener);
    }
}
