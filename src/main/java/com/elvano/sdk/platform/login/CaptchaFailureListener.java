/*
 * Reacts to a captcha client failure by showing a retry toast, recording a failed captcha step
 * under the tracking id, and sending a client-side monitor record whose detail embeds the failure
 * message. The monitor report uses the SDK config manager's context, while the context held here
 * serves only the toast.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;

import com.geetest.captcha.GTCaptcha4Client;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.ClientMonitor;
import com.elvano.sdk.platform.common.util.ClientMonitorBean;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;

class CaptchaFailureListener implements GTCaptcha4Client.OnFailureListener {

    final LoginManager manager;
    final Context context;
    /**
     * Passed to reportCaptchaForType2 so the failure event is keyed to the login flow that created
     * this listener.
     */
    final String trackingId;

    CaptchaFailureListener(LoginManager manager, Context context, String trackingId) {
        this.manager = manager;
        this.context = context;
        this.trackingId = trackingId;
    }

    @Override
    public void onFailure(String msg) {
        Logger.debug("requestCaptchaValidate-addOnFailureListener:" + msg);
        ToastUtils.showToast(context, "获取验证码失败，请重新尝试");
        LoginEventReporter.getInstance().reportCaptchaForType2(trackingId, "极验验证失败", "4", "Failed");

        ClientMonitorBean clientMonitorBean = new ClientMonitorBean();
        clientMonitorBean.setSubProfession("geetest");
        clientMonitorBean.setExcType("client");
        clientMonitorBean.setExcReason("developer");
        clientMonitorBean.setExcCode("100102");
        clientMonitorBean.setExcTitle("极验验证失败");
        clientMonitorBean.setExcDesc("极验验证失败");
        clientMonitorBean.setExcDetail("失败详情：【" + msg + "】");
        ClientMonitor.getInstance().reportLogin(SdkConfigManager.getInstance().getContext(), clientMonitorBean);
    }


}
