/*
 * Receives QQ login callbacks for the login-mode page. onCancel, onComplete and onError each
 * dismiss the model's loading state first; onWarning does nothing. onComplete copies only
 * access_token from the QQ response into a new JSON object and passes it to LoginManager as a
 * "qquser" third-party login. onError shows a toast and reports the error to both MonitorReporter
 * and ClientMonitor.
 */
package com.elvano.sdk.platform.module.login;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.ClientMonitor;
import com.elvano.sdk.platform.common.util.ClientMonitorBean;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

class QqLoginUiListener implements IUiListener {
    final LoginModeMoreModel model;

    QqLoginUiListener(LoginModeMoreModel model) {
        this.model = model;
    }


    @Override
    public void onWarning(int i) {
    }

    @Override
    public void onCancel() {
        model.dismissLoading();
        Logger.error("onCancel");
    }

    @Override
    public void onComplete(Object jsonObject) {
        model.dismissLoading();
        Logger.error("onComplete");
        JSONObject object = new JSONObject();
        try {
            JSONObject result = new JSONObject(jsonObject.toString());
            // If the response is not JSON or lacks access_token, the exception is only printed. An
            // empty "{}" object is still sent to loginThirdParty below.
            object.put("access_token", result.get("access_token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoginManager.getInstance().loginThirdParty(model.activity, object.toString(), "qquser", null);
    }

    @Override
    public void onError(UiError uiError) {
        model.dismissLoading();
        Logger.error("code:" + uiError.errorCode + ", msg:"
                + uiError.errorMessage + ", detail:" + uiError.errorDetail);
        ToastUtils.showToast(model.activity, "调用QQ登录错误");
        MonitorReporter.getInstance().reportErrorCode("QQLoginFailed", "QQ登录错误",uiError.errorCode,uiError.errorMessage);
        // The monitor record uses the fixed code "100089" for QQ failures and carries QQ's own
        // errorCode, as text, as the third-party code.
        ClientMonitorBean clientMonitorBean = new ClientMonitorBean();
        clientMonitorBean.setSubProfession("qq");
        clientMonitorBean.setExcType("server");
        clientMonitorBean.setExcReason("developer");
        clientMonitorBean.setExcCode("100089");
        clientMonitorBean.setExcTitle("QQ 登录三方返回失败");
        clientMonitorBean.setExcDesc("QQ 登录三方返回失败");
        clientMonitorBean.setExcThirdCode(uiError.errorCode+"");
        clientMonitorBean.setExcDetail("失败详情：【code:" + uiError.errorCode + ", msg:"
                + uiError.errorMessage + ", detail:" + uiError.errorDetail + "】");
        ClientMonitor.getInstance().reportLogin(SdkConfigManager.getInstance().getContext(), clientMonitorBean);
    }
}
