/*
 * Handles the reply to an account existence check, forwarding the AccountStatus to a Callback2.
 * Null replies, failed replies and network failures are each reported to MonitorReporter under the
 * CheckAccountExsitFailed key. onSuccess casts the result to CheckAccountResponse and hands it to
 * handleResponse, which first runs the parent's onSuccess. Network failures arrive in onFailure
 * instead.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.sendcode.Callback2;
import com.elvano.sdk.platform.entity.AccountStatus;
import com.elvano.sdk.platform.entity.CheckAccountResponse;

class CheckAccountExistCallback extends ProgressRequestCallback {
    final AccountManager owner;
    final Context context;
    final Callback2<AccountStatus> callback;

    CheckAccountExistCallback(AccountManager manager, Context progressContext, String message, Context ctx, Callback2<AccountStatus> callback) {
        super(progressContext, message);
        this.owner = manager;
        this.context = ctx;
        this.callback = callback;
    }

    public void handleResponse(CheckAccountResponse response) {
        super.onSuccess(response);
        // A null reply is reported with code 0, and the caller's Callback2 is not notified.
        if (response == null) {
            ToastUtils.showToast(this.context, "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            MonitorReporter.getInstance().reportErrorCode("CheckAccountExsitFailed", "\u68c0\u67e5\u8d26\u53f7\u662f\u5426\u5b58\u5728\u5931\u8d25", 0, "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            return;
        }

        if (response.isSuccess()) {
            AccountStatus accountStatus = response.getAccountStatus();
            if (this.callback != null) {
                this.callback.onSuccess(accountStatus);
            }

        } else {
            // A failed reply shows the desc and also passes it to onErrorMessage with code -1,
            // then reports the server status code.
            ToastUtils.showToast(this.context, response.getDesc());
            this.callback.onErrorMessage(-1, response.getDesc());
            MonitorReporter.getInstance().reportErrorCode("CheckAccountExsitFailed", "\u68c0\u67e5\u8d26\u53f7\u662f\u5426\u5b58\u5728\u5931\u8d25", response.getStatus(), response.getDesc());
        }
    }

    @Override
    public void onFailure(HttpException exception, String message) {
        // The parent's failure handling runs first, then the exception code and message are
        // reported.
        super.onFailure(exception, message);
        MonitorReporter.getInstance().reportErrorCode("CheckAccountExsitFailed", "\u68c0\u67e5\u8d26\u53f7\u662f\u5426\u5b58\u5728\u5931\u8d25", exception.getExceptionCode(), message);
    }

    @Override
    public void onSuccess(Object result) {
        this.handleResponse(((CheckAccountResponse) result));
    }
}
