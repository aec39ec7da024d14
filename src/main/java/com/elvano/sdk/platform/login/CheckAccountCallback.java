/*
 * Turns the server's account-check reply into an AccountStatus for a Callback2. onSuccess casts
 * the raw result to CheckAccountResponse, so any other type throws ClassCastException.
 * handleResponse first runs the parent's onSuccess, then shows a toast for a null or failed reply
 * and forwards the status only on success.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;

import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.sendcode.Callback2;
import com.elvano.sdk.platform.entity.AccountStatus;
import com.elvano.sdk.platform.entity.CheckAccountResponse;

class CheckAccountCallback extends ProgressRequestCallback {
    final AccountManager owner;
    final Context context;
    final Callback2<AccountStatus> callback;

    CheckAccountCallback(AccountManager manager, Context progressContext, String message, Context ctx, Callback2<AccountStatus> callback) {
        super(progressContext, message);
        this.owner = manager;
        this.context = ctx;
        this.callback = callback;
    }

    public void handleResponse(CheckAccountResponse response) {
        super.onSuccess(response);
        if (response == null) {
            ToastUtils.showToast(this.context, "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            return;
        }

        if (response.isSuccess()) {
            AccountStatus accountStatus = response.getAccountStatus();
            // A null callback is allowed; the status is then dropped.
            if (this.callback != null) {
                this.callback.onSuccess(accountStatus);
            }

        } else {
            // On a failed reply the Callback2 is not called; only the server's desc is shown.
            ToastUtils.showToast(this.context, response.getDesc());
        }
    }

    @Override
    public void onSuccess(Object result) {
        this.handleResponse(((CheckAccountResponse) result));
    }
}
