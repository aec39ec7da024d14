/*
 * Handles the TapTap login result for MobLoginModel. Cancel only logs. An error shows a toast,
 * reports the code and message to MonitorReporter and sends a ClientMonitorBean with a fixed code
 * to ClientMonitor. Success wraps the access token in a JSON object and passes it to LoginManager
 * as a "tapuser" third-party login.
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

class TapTapLoginCallback implements
        TapLoginHelper.TapLoginResultCallback {

    final MobLoginModel model;

    TapTapLoginCallback(MobLoginModel model) {
        this.model = model;
    }

    @Override
    public void onLoginCancel() {
        Logger.debug("TapTap authorization cancelled");
    }

    @Override
    public void onLoginError(AccountGlobalError error) {
        Logger.debug("TapTap authorization failed. cause: " + error.getMessage());
        ToastUtils.showToast(model.activity, "调用TapTap登录错误");
        // The TapTap error code goes to both channels: as a number to MonitorReporter and as text
        // through setExcThirdCode. The message also appears in the bean's detail.
        MonitorReporter.getInstance().reportErrorCode("TapTapLoginFailed", "TAPTAP登录错误", error.getCode(), error.getMessage());
        // Report the failure to client monitoring
        ClientMonitorBean bean = new ClientMonitorBean();
        bean.setSubProfession("taptap");
        bean.setExcType("server");
        bean.setExcReason("developer");
        bean.setExcCode("100091");
        bean.setExcTitle("TapTap登录三方返回失败");
        bean.setExcDesc("TapTap登录三方返回失败");
        bean.setExcThirdCode(error.getCode() + "");
        bean.setExcDetail("失败详情：【TapTap authorization failed. cause: " + error.getMessage() + "】");
        ClientMonitor.getInstance().reportLogin(SdkConfigManager.getInstance().getContext(), bean);
    }

    @Override
    public void onLoginSuccess(AccessToken token) {
        Logger.debug("TapTap authorization succeed");
        JSONObject obj = new JSONObject();
        // If put throws, the object stays empty and "{}" is still sent to loginThirdParty.
        try {
            obj.put("access_token", token.access_token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoginManager.getInstance().loginThirdParty(model.activity, obj
                .toString(), "tapuser", null);
    }
}
