/*
 * Sits between LoginManager and the caller's AccountCallback. Failures and logouts are forwarded
 * unchanged, but a login success first goes through a CD-key redemption, whose CDKeyLoginCallback
 * reads this wrapper's owner, context and callback.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;

import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.AuthInfo;

class LoginCallbackWrapper implements AccountCallback {

    final LoginManager owner;
    final Context context;
    final AccountCallback callback;

    LoginCallbackWrapper(LoginManager owner, Context context,
            AccountCallback callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onLoginFailed(int status, String desc) {
        // 转移内部回调到对外回调接口
        if (callback != null) {
            callback.onLoginFailed(status, desc);
        }
    }

    @Override
    public void onLoginSuccess(AuthInfo authInfo) {
        // The success is not forwarded here; CDKeyLoginCallback decides whether to forward it or
        // restart login.
        LoginManager.getInstance().redeemCdKey(this.context,
                    new CDKeyLoginCallback(this, authInfo));
    }

    @Override
    public void onLogoutSuccess() {
        // 转移内部回调到对外回调接口
        if (callback != null) {
            callback.onLogoutSuccess();
        }
    }
}
