/*
 * Acts on the account status fetched during login. A missing status fails with a network-error
 * message, and a real-name account goes on to the anti-addiction check. Any other account is sent
 * back to the login mode screen.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;

import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.entity.AccountStatus;

class RealNameCheckCallback implements LoginManager.AccountStatusCallback {
    final AccountCallback callback;
    final LoginManager loginManager;
    final Context context;

    RealNameCheckCallback(LoginManager loginManager, AccountCallback callback, Context context) {
        this.loginManager = loginManager;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onAccountStatus(boolean succeed, AccountStatus status) {
        if (status == null) {
            callback.onLoginFailed(-1, "网络错误");
            return;
        }
        if (status.isReal()) {
            // This instance is passed so ChildFcmResultCallback2 can reach callback and
            // loginManager.
            loginManager.checkChildFcm(context, new ChildFcmResultCallback2(this));
        } else {
            loginManager.setLoginCallback(callback);
            loginManager.showLoginMode(loginManager.context, 1);
            LoginManager.getInstance().realNameState = 0;
        }
    }
}
