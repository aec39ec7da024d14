/*
 * Receives the result of the QQ login started by QQLoginClickListener, and cancel, complete and
 * error each dismiss the loading indicator first. On success it takes the access token from the
 * response and hands it to LoginManager as a "qquser" third-party login. On error it shows a toast
 * and reports the failure to two monitoring channels.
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

class QQLoginUiListener implements IUiListener {

    final MobLoginModel model;

    QQLoginUiListener(MobLoginModel model) {
        this.model = model;
    }

    @Override
    public void onCancel() {
        model.dismissLoading();
        Logger.error("onCancel");
    }

    @Override
    public void onComplete(Object arg0) {
        model.dismissLoading();
        Logger.error("onComplete");
        // If parsing fails or the response has no access_token, get throws, mInfo stays empty, and
        // "{}" is still sent to loginThirdParty.
        JSONObject mInfo = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject(arg0.toString());
            mInfo.put("access_token", jsonObject
                    .get("access_token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoginManager.getInstance().loginThirdParty(
                model.activity, mInfo.toString(), "qquser", null);
    }

    @Override
    public void onError(UiError arg0) {
        model.dismissLoading();
        Logger.error("code:" + arg0.errorCode + ", msg:"
                + arg0.errorMessage + ", detail:" + arg0.errorDetail);
        ToastUtils.showToast(model.activity, "调用QQ登录错误");
        // MonitorReporter gets the raw code and message. The ClientMonitorBean below carries its
        // own fixed code, the QQ error code as text, and all three error fields in its detail.
        MonitorReporter.getInstance().reportErrorCode("QQLoginFailed", "QQ登录错误", arg0.errorCode, arg0.errorMessage);
        // Report the failure to client monitoring
        ClientMonitorBean bean = new ClientMonitorBean();
        bean.setSubProfession("qq");
        bean.setExcType("server");
        bean.setExcReason("developer");
        bean.setExcCode("100089");
        bean.setExcTitle("QQ 登录三方返回失败");
        bean.setExcDesc("QQ 登录三方返回失败");
        bean.setExcThirdCode(arg0.errorCode + "");
        bean.setExcDetail("失败详情：【code:" + arg0.errorCode + ", msg:" + arg0.errorMessage + ", detail:" + arg0.errorDetail + "】");
        ClientMonitor.getInstance().reportLogin(SdkConfigManager.getInstance().getContext(), bean);
    }

    @Override
    public void onWarning(int arg0) {

    }

}
