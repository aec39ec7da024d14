/*
 * Handles the server reply to an account activation request. A reply whose JSON "code" is 0
 * reports success to the CDKeyCallback and, if the LoginManager has an account callback, completes
 * login with the manager's stored auth info. Any other code reports an unsuccessful result
 * carrying that code. An unparseable reply or an HTTP failure is reported to MonitorReporter and
 * ends in onFailed.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;
import android.util.Log;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.CDKeyCallback;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.MonitorReporter;

import org.json.JSONObject;

class ActivateAccountCallback extends ProgressRequestCallback {

    final LoginManager manager;
    final CDKeyCallback callback;

    ActivateAccountCallback(LoginManager manager, Context context, CDKeyCallback callback) {
        super(context);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        String msg = (String) result;
        try {
            JSONObject json = new JSONObject(msg);
            int status = json.optInt("code");
            // optInt yields 0 when "code" is absent or not numeric, so a reply such as {} is
            // treated as a successful activation.
            if (status == 0) {
                callback.onSuccess(true, status);
                if (manager.accountCallback != null) {
                    manager.accountCallback.onLoginSuccess(manager.authInfo);
                }
            } else {
                callback.onSuccess(false, status);
            }
        } catch (Exception e) {
            e.printStackTrace();
            MonitorReporter.getInstance().reportErrorCode("ActivateAccountFailed", "激活码激活失败", 0, "服务器返回数据异常");
            callback.onFailed();
        }
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        Log.d("LoginManager", "onFailure: " + msg);
        callback.onFailed();
        MonitorReporter.getInstance().reportErrorCode("ActivateAccountFailed", "激活码激活失败", e.getExceptionCode(), msg);
    }
}
