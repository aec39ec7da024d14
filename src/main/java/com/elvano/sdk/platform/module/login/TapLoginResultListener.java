/*
 * Receives the TapTap SDK's authorization outcome. On success it wraps the access token in a JSON
 * object and passes it to LoginManager's third-party login as a "tapuser" login. An error logs,
 * shows a toast, and sends a MonitorReporter code and a ClientMonitor report, while a cancel is
 * only logged. Unlike QqLoginListener, no path here hides a loading indicator.
 */
package com.elvano.sdk.platform.module.login;

import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.TapLoginHelper;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.ClientMonitorBean;
import com.elvano.sdk.platform.common.util.ClientMonitor;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.login.LoginManager;

import org.json.JSONObject;

class TapLoginResultListener implements TapLoginHelper.TapLoginResultCallback {

    private SelectModelNew model;

    TapLoginResultListener(SelectModelNew model) {
        this.model = model;
    }

    @Override
    public void onLoginSuccess(AccessToken token) {
        Logger.debug("TapTap authorization succeed");
        // Only the token string is sent. If put throws, the exception is printed and the login
        // still runs with the object as it stands.
        JSONObject object = new JSONObject();
        try {
            object.put("access_token", token.access_token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoginManager.getInstance().loginThirdParty(model.activity, object.toString(), "tapuser", null);
    }

    @Override
    public void onLoginError(AccountGlobalError error) {
        Logger.debug("TapTap authorization failed. cause: " + error.getMessage());
        ToastUtils.showToast(model.activity, "调用TapTap登录错误");
        // The error code and message feed both reports, and the code also becomes the third-party
        // code in the monitor bean.
        MonitorReporter.getInstance().reportErrorCode("TapTapLoginFailed", "TAPTAP登录错误", error.getCode(), error.getMessage());
        //TapTap三方返回失败
        ClientMonitorBean clientMonitorBean = new ClientMonitorBean();
        clientMonitorBean.setSubProfession("taptap");
        clientMonitorBean.setExcType("server");
        clientMonitorBean.setExcReason("developer");
        clientMonitorBean.setExcCode("100091");
        clientMonitorBean.setExcTitle("TapTap登录三方返回失败");
        clientMonitorBean.setExcDesc("TapTap登录三方返回失败");
        clientMonitorBean.setExcThirdCode(error.getCode() + "");
        clientMonitorBean.setExcDetail("失败详情：【TapTap authorization failed. cause: " + error.getMessage() + "】");
        // As in QqLoginListener, the report uses the SDK's stored context rather than the model's
        // activity.
        ClientMonitor.getInstance().reportLogin(SdkConfigManager.getInstance().getContext(), clientMonitorBean);
    }

    /**
     * A cancel shows nothing to the user and sends no report.
     */
    @Override
    public void onLoginCancel() {
        Logger.debug("TapTap authorization cancelled");
    }
}//end class
