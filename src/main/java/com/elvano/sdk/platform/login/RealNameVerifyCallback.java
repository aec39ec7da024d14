/*
 * Handles the reply to an identity-card real-name verification request and reports each outcome
 * through AnalysisReporter. An empty reply or a non-zero status is reported as a failure. Status 0
 * is reported as a success, and if the data object carries a real_name_key, that key goes to
 * LoginManager.handleRealNameKey with the manager's context and a fixed source tag. Parse errors
 * and HTTP failures are reported with their message.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;
import android.text.TextUtils;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.Logger;

import org.json.JSONObject;

class RealNameVerifyCallback extends ProgressRequestCallback {

    final LoginManager manager;

    RealNameVerifyCallback(LoginManager manager, Context context) {
        super(context);
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        String msg = (String) result;
        Logger.debug("");
        // 当msg为"" 时, json解析会抛异常
        if (TextUtils.isEmpty(msg)) {
            AnalysisReporter.getInstance().reportLevel3WithError("AuthenticationFailed", "身份证验证失败", "8.4.3.2", "response data is null");
            return;
        }

        try {
            JSONObject json = new JSONObject(msg);
            // optInt gives 0 for a missing "status", so a reply lacking it is counted as a success
            // and then reaches getJSONObject("data").
            int status = json.optInt("status");
            if (status == 0) {
                AnalysisReporter.getInstance().reportLevel3("AuthenticationSuccess", "身份证验证成功", "8.4.3.1");
                // getJSONObject throws when "data" is missing; the catch block then reports a
                // failure after the success event has already been sent.
                JSONObject jsonObjectData = json.getJSONObject("data");
                if (jsonObjectData.has("real_name_key")) {
                    String realNameKey = jsonObjectData.optString("real_name_key");
                    manager.handleRealNameKey(manager.context, realNameKey, "LoginManagementRealName");
                }
            } else {
                AnalysisReporter.getInstance().reportLevel3WithError("AuthenticationFailed", "身份证验证失败",
                        "8.4.3.2", "Code:" + status);
            }
        } catch (Exception e) {
            Logger.debug("verifyRealNameRequest:" + e.getMessage());
            AnalysisReporter.getInstance().reportLevel3WithError("AuthenticationFailed", "身份证验证失败",
                    "8.4.3.2", "Error:" + e.getMessage());
        }
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        super.onFailure(e, msg);
         AnalysisReporter.getInstance().reportLevel3WithError("AuthenticationFailed", "身份证验证失败",
                "8.4.3.2", "Error:" + msg);
    }


}
