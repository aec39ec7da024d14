/*
 * Turns the reply to a recharge check request into a PayStatusCallback result. The result is true
 * with the FCMPayStatus when the reply succeeded and carried one, and false with null otherwise.
 * Null, non-success and network-failure cases also send a "CheckRechargeFcmFailed" code to
 * MonitorReporter; a successful reply without status data does not.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.entity.FCMPayStatus;
import com.elvano.sdk.platform.entity.GetPayInfoResponse;

class RechargeFcmCheckCallback extends ProgressRequestCallback {
    final LoginManager presenter;
    final LoginManager.PayStatusCallback listener;

    RechargeFcmCheckCallback(LoginManager presenter, Context context, LoginManager.PayStatusCallback listener) {
        super(context);
        this.presenter = presenter;
        this.listener = listener;
    }

    public void handleResponse(GetPayInfoResponse response) {
        super.onSuccess(response);
        // For a null reply, the listener gets false and the monitor gets code 0.
        if (response == null) {
            if (this.listener != null) {
                this.listener.onPayStatus(false, null);
            }
            MonitorReporter.getInstance().reportErrorCode("CheckRechargeFcmFailed", "\u5145\u503c\u9632\u6c89\u8ff7\u68c0\u67e5\u5931\u8d25", 0, "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            return;
        }
        if (!response.isSuccess()) {
            if (this.listener != null) {
                this.listener.onPayStatus(false, null);
            }
            // The reply's own code and message become the monitor's error code and text.
            MonitorReporter.getInstance().reportErrorCode("CheckRechargeFcmFailed", "\u5145\u503c\u9632\u6c89\u8ff7\u68c0\u67e5\u5931\u8d25", response.getCode(), response.getMsg());
            return;
        }
        FCMPayStatus fcmPayStatus = response.getFCMPayStatus();
        if (fcmPayStatus == null) {
            if (this.listener != null) {
                this.listener.onPayStatus(false, null);
            }
            return;
        }
        // This is the only path that passes true, handing over the object returned by
        // getFCMPayStatus.
        this.listener.onPayStatus(true, fcmPayStatus);
    }

    @Override
    public void onFailure(HttpException httpException, String msg) {
        // Network failure: the listener gets false and null, and the exception's code is reported
        // with the framework message.
        if (this.listener != null) {
            this.listener.onPayStatus(false, null);
        }
        MonitorReporter.getInstance().reportErrorCode("CheckRechargeFcmFailed", "\u5145\u503c\u9632\u6c89\u8ff7\u68c0\u67e5\u5931\u8d25", httpException.getExceptionCode(), msg);
    }

    @Override
    public void onSuccess(Object object) {
        this.handleResponse((GetPayInfoResponse)object);
    }
}
