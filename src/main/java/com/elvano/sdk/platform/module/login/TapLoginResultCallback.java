/*
 * Receives TapTap login results for the login-mode page. Success wraps the access token in a JSON
 * object and sends it to LoginManager as a "tapuser" third-party login. Cancel only logs. An error
 * shows a toast and reports the error's code and message to MonitorReporter and ClientMonitor.
 * None of these callbacks dismisses a loading state.
 */
package com.elvano.sdk.platform.module.login;

import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.TapLoginHelper;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.ClientMonitor;
import com.elvano.sdk.platform.common.util.ClientMonitorBean;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.login.LoginManager;

import org.json.JSONObject;

class TapLoginResultCallback implements TapLoginHelper.TapLoginResultCallback {
    final LoginModeMoreModel model;

    TapLoginResultCallback(LoginModeMoreModel model) {
        this.model = model;
    }
    @Override
    public void onLoginSuccess(AccessToken token) {
        Logger.debug("TapTap authorization succeed");
        JSONObject object = new JSONObject();
        try {
            // A failure here is only printed; loginThirdParty still runs with whatever the object
            // holds, which may be "{}".
            object.put("access_token", token.access_token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoginManager.getInstance().loginThirdParty(model.activity, object.toString(), "tapuser", null);
    }

    @Override
    public void onLoginCancel() {
        Logger.debug("TapTap authorization cancelled");
    }

    @Override
    public void onLoginError(AccountGlobalError e) {
        Logger.debug("TapTap authorization failed. cause: "+e.getMessage());
        ToastUtils.showToast(model.activity, "调用TapTap登录错误");
        MonitorReporter.getInstance().reportErrorCode("TapTapLoginFailed","TAPTAP登录错误",e.getCode(),e.getMessage());
        // Built like the QQ failure record, but with sub-profession "taptap", the fixed code
        // "100091", and TapTap's own error code as the third-party code.
        ClientMonitorBean clientMonitorBean = new ClientMonitorBean();
        clientMonitorBean.setSubProfession("taptap");
        clientMonitorBean.setExcType("server");
        clientMonitorBean.setExcReason("developer");
        clientMonitorBean.setExcCode("100091");
        clientMonitorBean.setExcTitle("TapTap登录三方返回失败");
        clientMonitorBean.setExcDesc("TapTap登录三方返回失败");
        clientMonitorBean.setExcThirdCode(e.getCode()+"");
        clientMonitorBean.setExcDetail("失败详情：【TapTap authorization failed. cause: "+e.getMessage() + "】");
        ClientMonitor.getInstance().reportLogin(SdkConfigManager.getInstance().getContext(), clientMonitorBean);

    }
}
