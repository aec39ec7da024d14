/*
 * Handles the server reply to a CD-key activation, which succeeds when the JSON "status" is 1. On
 * success it reports true to the CDKeyCallback. When the manager has an account callback and an
 * Accounts record was supplied, it also completes login with an AuthInfo built from that record's
 * token, uuid and login time. Other statuses report false with the status, and bad JSON or an HTTP
 * failure calls onFailed.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.AuthInfo;
import com.elvano.sdk.platform.callback.CDKeyCallback;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.entity.Accounts;

import org.json.JSONObject;

class CdKeyActivateCallback extends ProgressRequestCallback {

    final LoginManager manager;
    final CDKeyCallback callback;
    final Accounts accounts;

    CdKeyActivateCallback(LoginManager manager, Context context, CDKeyCallback callback, Accounts accounts) {
        super(context);
        this.manager = manager;
        this.callback = callback;
        this.accounts = accounts;
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        String msg = (String) result;
        try {
            JSONObject json = new JSONObject(msg);
            int status = json.optInt("status");
            if (status == 1) {
                callback.onSuccess(true, status);
                if (manager.accountCallback != null) {
                    if (null != this.accounts) {
                        // The login time becomes a string through concatenation with "", so a
                        // numeric value 12345 is passed as "12345".
                        AuthInfo authInfo = new AuthInfo(this.accounts.getToken(), this.accounts.getUuid(), "" + this.accounts.getLoginTime());
                        manager.accountCallback.onLoginSuccess(authInfo);
                        return;
                    }
                }
                // Reached when status is 1 but the account callback or accounts is null, so the
                // CDKeyCallback then receives both onSuccess(true, 1) and onFailed.
                callback.onFailed();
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
        Logger.debug("initiationCdKeyVerify-onFailure: " + msg);
        callback.onFailed();
    }
}
