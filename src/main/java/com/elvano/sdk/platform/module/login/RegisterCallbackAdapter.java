/*
 * Connects the registration result to the login step. On an error it dismisses the loading dialog,
 * then reports onLoginFailed if a callback was given, because login is never reached.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Context;

import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.common.view.sendcode.Callback2;
import com.elvano.sdk.platform.entity.User;

class RegisterCallbackAdapter extends Callback2<User> {
    final AccountLoginManager manager;
    final AccountCallback callback;
    final Context context;

    RegisterCallbackAdapter(AccountLoginManager manager, AccountCallback callback, Context context) {
        this.manager = manager;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onErrorMessage(int status, String message) {
        super.onError(status);
        this.manager.dismissLoading();
        if (this.callback != null) {
            this.callback.onLoginFailed(status, message);
        }
    }

    @Override
    public void onSuccess(User user) {
        // The loading dialog is left open here. login's showLoading finds it still showing and
        // only changes its text.
        this.manager.login(this.context, user, this.callback);
    }
}
