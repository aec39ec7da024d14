/*
 * Handles the guest-mode anti-addiction query. The listener gets (true, status) only when the
 * response is present, successful and holds a GuestModeFCMStatus; otherwise it gets (false, null).
 * Failures are also sent to MonitorReporter under one event key, except a missing status, which
 * reaches only the listener.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.OnChildFCMResultListener;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.entity.GuestModeFCMResponse;

class GuestModeFcmCallback extends ProgressRequestCallback<GuestModeFCMResponse> {
    final LoginManager manager;
    final OnChildFCMResultListener listener;

    GuestModeFcmCallback(LoginManager manager,Context paramContext, OnChildFCMResultListener paramAccountStatus) {
        super(paramContext);
        this.manager = manager;
        this.listener = paramAccountStatus;
    }

    /**
     * The base class's success handling runs first. A null response is reported with code 0, and
     * an unsuccessful one with the response's code and msg. The listener is always notified before
     * the monitor report.
     */
    public void onGuestModeFcmResponse(GuestModeFCMResponse paramGuestModeFCMResponse) {
        super.onSuccess(paramGuestModeFCMResponse);

        if(paramGuestModeFCMResponse == null){
            if(listener != null){
                listener.onResult(false, null);
            }
            MonitorReporter.getInstance().reportErrorCode("CheckGuestFcmFailed","防沉迷查询失败",0,"服务器返回数据异常");
            return;
        }
        if(!paramGuestModeFCMResponse.isSuccess()){
            if(listener != null){
                listener.onResult(false, null);
            }
            MonitorReporter.getInstance().reportErrorCode("CheckGuestFcmFailed","防沉迷查询失败",paramGuestModeFCMResponse.getCode(),paramGuestModeFCMResponse.getMsg());
            return;
        }
        if(paramGuestModeFCMResponse.getGuestModeFCMStatus()==null){
            if(listener != null){
                listener.onResult(false, null);
            }
            return;
        }
        if(listener != null){
            listener.onResult(true, paramGuestModeFCMResponse.getGuestModeFCMStatus());
        }

    }

    /**
     * Unlike the success path, this does not call the base class's handling. It reads the
     * exception's code for the report, so the exception must be non-null.
     */
    @Override
    public void onFailure(HttpException paramHttpException, String paramString) {
        if(listener != null){
            listener.onResult(false, null);
        }
        MonitorReporter.getInstance().reportErrorCode("CheckGuestFcmFailed","防沉迷查询失败",paramHttpException.getExceptionCode(),paramString);
    }

    @Override
    public void onSuccess(GuestModeFCMResponse paramGuestModeFCMResponse) {
        onGuestModeFcmResponse(paramGuestModeFCMResponse);
    }
}
