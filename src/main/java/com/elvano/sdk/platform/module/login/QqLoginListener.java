/*
 * Receives the QQ SDK's login outcome. On completion it takes the access token from the returned
 * JSON and passes it to LoginManager's third-party login as a "qquser" login. An error shows a
 * toast and sends a MonitorReporter code and a ClientMonitor report, while a cancel only logs.
 * Every path except onWarning first hides the model's loading indicator.
 */
package com.elvano.sdk.platform.module.login;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.ClientMonitorBean;
import com.elvano.sdk.platform.common.util.ClientMonitor;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.login.LoginManager;

import org.json.JSONObject;

class QqLoginListener implements IUiListener {

    private SelectModelNew model;

    QqLoginListener(SelectModelNew model) {
        this.model = model;
    }

    @Override
    public void onCancel() {
        model.dismissLoading();
        Logger.error("onCancel");
    }

    @Override
    public void onComplete(Object o) {
        model.dismissLoading();
        // the response carries the access token, so it is not logged
        Logger.error("onComplete");
        // Only access_token is copied forward, so no other field of the QQ reply is sent.
        JSONObject jsonObject = new JSONObject();
        // If the reply is null, cannot be parsed or lacks access_token, the exception is printed.
        // The third-party login is still called with the empty object "{}".
        try {
            JSONObject object = new JSONObject(o.toString());
            jsonObject.put("access_token", object.get("access_token"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoginManager.getInstance().loginThirdParty(model.activity, jsonObject.toString(), "qquser", null);
    }

    /**
     * Warnings are ignored and leave the loading indicator as it is.
     */
    @Override
    public void onWarning(int i) {

    }

    @Override
    public void onError(UiError uiError) {
        model.dismissLoading();
        // The error code, message and detail are logged here and then repeated in the monitor
        // detail string.
        Logger.error("code:" + uiError.errorCode + ", msg:"
                + uiError.errorMessage + ", detail:" + uiError.errorDetail);
        ToastUtils.showToast(model.activity, "调用QQ登录错误");
        MonitorReporter.getInstance().reportErrorCode("QQLoginFailed", "QQ登录错误", uiError.errorCode, uiError.errorMessage);
        //QQ三方返回失败
        ClientMonitorBean clientMonitorBean = new ClientMonitorBean();
        clientMonitorBean.setSubProfession("qq");
        clientMonitorBean.setExcType("server");
        clientMonitorBean.setExcReason("developer");
        clientMonitorBean.setExcCode("100089");
        clientMonitorBean.setExcTitle("QQ 登录三方返回失败");
        clientMonitorBean.setExcDesc("QQ 登录三方返回失败");
        clientMonitorBean.setExcThirdCode(uiError.errorCode + "");
        clientMonitorBean.setExcDetail("失败详情：【code:" + uiError.errorCode + ", msg:" + uiError.errorMessage + ", detail:" + uiError.errorDetail + "】");
        // The monitor report uses the SDK's stored context rather than the model's activity.
        ClientMonitor.getInstance().reportLogin(SdkConfigManager.getInstance().getContext(), clientMonitorBean);
    }
}//end class
