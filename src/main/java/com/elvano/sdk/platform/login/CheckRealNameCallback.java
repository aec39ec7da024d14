/*
 * Handles the real-name check response in the same way as the account check. The listener gets
 * (true, status) only on full success, and ready and sessionValid are copied onto the manager just
 * before that call. Failures are also sent to MonitorReporter under one event key, so they can be
 * tracked apart from the listener's result.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.entity.AccountStatus;
import com.elvano.sdk.platform.entity.CheckAccountResponse;

class CheckRealNameCallback extends ProgressRequestCallback<CheckAccountResponse> {
    final LoginManager manager;

    final LoginManager.AccountStatusCallback listener;

    CheckRealNameCallback(LoginManager manager,Context paramContext, LoginManager.AccountStatusCallback paramAccountStatus) {
        super(paramContext);
        this.manager = manager;
        this.listener = paramAccountStatus;
    }

    /**
     * There are three early exits. A null response is reported to the monitor with code 0, and an
     * unsuccessful one with the response's own status and desc. A missing AccountStatus reaches
     * only the listener and produces no monitor report.
     */
    public void onCheckAccountResponse(CheckAccountResponse paramCheckAccount) {
        super.onSuccess(paramCheckAccount);
        if(paramCheckAccount == null){
            if(listener != null){
                listener.onAccountStatus(false, null);
            }
            MonitorReporter.getInstance().reportErrorCode("CheckRealNameFailed","检查实名认证失败",0,"服务器返回数据异常");
            return;
        }
        if(!paramCheckAccount.isSuccess()){
            if(listener != null){
                listener.onAccountStatus(false, null);
            }
            MonitorReporter.getInstance().reportErrorCode("CheckRealNameFailed","检查实名认证失败",paramCheckAccount.getStatus(),paramCheckAccount.getDesc());
            return;
        }
        AccountStatus accountStatus = paramCheckAccount.getAccountStatus();
        if(accountStatus == null){
            if(listener != null){
                listener.onAccountStatus(false, null);
            }
            return;
        }
        manager.ready = accountStatus.isChare();
        manager.sessionValid = accountStatus.isReal();

        if(listener != null){
            listener.onAccountStatus(true, paramCheckAccount.getAccountStatus());
        }

    }

    /**
     * The listener is told (false, null) before the exception's code is read for the report. A
     * null exception would therefore throw only after the listener was already notified.
     */
    @Override
    public void onFailure(HttpException paramHttpException, String paramString) {
        if(listener != null){
            listener.onAccountStatus(false, null);
        }
        MonitorReporter.getInstance().reportErrorCode("CheckRealNameFailed","检查实名认证失败",paramHttpException.getExceptionCode(),paramString);
    }

    @Override
    public void onSuccess(CheckAccountResponse paramCheckAccount) {
        onCheckAccountResponse(paramCheckAccount);
    }
}
