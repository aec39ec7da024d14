/*
 * Does the same TapTap login handling as TapTapLoginCallback, but reaches the activity through the
 * owning MobLoginTapClickListener's model instead of holding a model directly. Cancel logs. An
 * error shows a toast and reports to both monitoring channels. Success sends the access token as a
 * "tapuser" third-party login.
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

class TapTapLoginCallbackProxy implements
        TapLoginHelper.TapLoginResultCallback {

    /**
     * owner.model is read each time a callback runs, not when the proxy is built, so it must be
     * set before any result arrives.
     */
    final MobLoginTapClickListener owner;

    TapTapLoginCallbackProxy(MobLoginTapClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLoginCancel() {
        Logger.debug("TapTap authorization cancelled");
    }

    @Override
    public void onLoginError(AccountGlobalError accountGlobalError) {
        Logger.debug("TapTap authorization failed. cause: " + accountGlobalError.getMessage());
        ToastUtils.showToast(owner.model.activity, "调用TapTap登录错误");
        // The codes and texts match TapTapLoginCallback's, so failures from either path look the
        // same in monitoring.
        MonitorReporter.getInstance().reportErrorCode("TapTapLoginFailed", "TAPTAP登录错误", accountGlobalError.getCode(), accountGlobalError.getMessage());
        // Report the failure to client monitoring
        ClientMonitorBean bean = new ClientMonitorBean();
        bean.setSubProfession("taptap");
        bean.setExcType("server");
        bean.setExcReason("developer");
        bean.setExcCode("100091");
        bean.setExcTitle("TapTap登录三方返回失败");
        bean.setExcDesc("TapTap登录三方返回失败");
        bean.setExcThirdCode(accountGlobalError.getCode() + "");
        bean.setExcDetail("失败详情：【TapTap authorization failed. cause: " + accountGlobalError.getMessage() + "】");
        ClientMonitor.getInstance().reportLogin(SdkConfigManager.getInstance().getContext(), bean);
    }

    @Override
    public void onLoginSuccess(AccessToken accessToken) {
        Logger.debug("TapTap authorization succeed");
        JSONObject obj = new JSONObject();
        try {
            // If put throws, the object stays empty and "{}" is still passed on.
            obj.put("access_token", accessToken.access_token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoginManager.getInstance().loginThirdParty(owner.model.activity, obj
                .toString(), "tapuser", null);
    }
}
