/*
 * Handles the reply to a reset-login request for the flow identified by trackingId. Status 0
 * records success with LoginEventReporter and AnalysisReporter, shows a toast and logs the user
 * out through LoginManager.logout. An empty reply, another status or a parse error records a
 * failure. An HTTP failure is reported only to AnalysisReporter.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;
import android.text.TextUtils;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;

import org.json.JSONObject;

class ResetLoginCallback extends ProgressRequestCallback {

    final LoginManager manager;
    final String trackingId;
    final Context context;

    /**
     * Two contexts are taken: the first goes to the progress callback base class, while context1
     * is stored and used for the toast and the logout call.
     */
    ResetLoginCallback(LoginManager manager, Context context, String trackingId, Context context1) {
        super(context);
        this.manager = manager;
        this.trackingId = trackingId;
        this.context = context1;
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        String msg = (String) result;
        Logger.debug("");
        // Checked before parsing because new JSONObject("") throws; an empty reply is recorded
        // only as a failed mobile reset, with no AnalysisReporter event.
        if (TextUtils.isEmpty(msg)) {
            LoginEventReporter.getInstance().reportMobileReset(this.trackingId, "Failed");
            return;
        }
        try {
            JSONObject json = new JSONObject(msg);
            // optInt returns 0 when "status" is absent, so such a reply is treated as a successful
            // reset and triggers logout.
            int status = json.optInt("status");
            if (status == 0) {
                LoginEventReporter.getInstance().reportMobileReset(this.trackingId, "Success");
                AnalysisReporter.getInstance().reportLevel3("ResetLoginSuccess", "重置登录成功", "8.4.4");
                ToastUtils.showToast(this.context, "重置登录成功");
                manager.logout(this.context, 0);
            } else {
                LoginEventReporter.getInstance().reportMobileReset(this.trackingId, "Failed");
                AnalysisReporter.getInstance().reportLevel3("ResetLoginFailed", "重置登录失败", "8.4.5");
            }
        } catch (Exception e) {
            Logger.debug("LoginLog" + e.getMessage());
            LoginEventReporter.getInstance().reportMobileReset(this.trackingId, "Failed");
            AnalysisReporter.getInstance().reportLevel3WithError("ResetLoginFailed", "重置登录失败", "8.4.5", "error:" + e.getMessage());
        }
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        super.onFailure(e, msg);
        Logger.debug("requestLogoutAll-onFailure-msg:" + msg);
        AnalysisReporter.getInstance().reportLevel3WithError("ResetLoginFailed", "重置登录失败", "8.4.5", "error:" + msg);
    }
}
