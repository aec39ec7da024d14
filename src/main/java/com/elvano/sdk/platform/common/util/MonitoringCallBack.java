/*
 * Wraps the caller's callback for HttpSender.sendRequest, forwarding every request event to it.
 * onStart stamps the owner's startTime. Success or failure stamps endTime and reports the URL,
 * params and response to MonitorReporter.
 */
package com.elvano.sdk.platform.common.util;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;

class MonitoringCallBack extends RequestCallBack {
    final RequestCallBack callback;
    final RequestParams params;
    final HttpSender owner;

    MonitoringCallBack(HttpSender owner, RequestCallBack callback, RequestParams params) {
        this.owner = owner;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void onSuccess(Object obj) {
        // The raw response must arrive as a String; the caller's callback then gets what
        // parseResponse built from it, or null when parsing failed.
        handleSuccess((String) obj);
    }

    public void handleSuccess(String response) {
        super.onSuccess(response);
        Object o = owner.parseResponse(response, callback);
        callback.onSuccess(o);

        // endTime is stamped after the caller's onSuccess returns, so total_time includes the
        // caller's handling; success is reported with status 200.
        owner.endTime = System.currentTimeMillis();
        MonitorReporter.getInstance().reportApiRequest(getRequestUrl(),
                params.getBodyParams(),
                params.getHeaders(),
                response, 200, owner.startTime, owner.endTime);
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        callback.onCancelled();
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        super.onFailure(e, msg);
        callback.onFailure(e, msg);
        owner.endTime = System.currentTimeMillis();
        MonitorReporter.getInstance().reportApiRequest(getRequestUrl(),
                params.getBodyParams(),
                params.getHeaders(),
                msg, e.getExceptionCode(), owner.startTime, owner.endTime);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
        callback.onLoading(total, current, isUploading);
    }

    @Override
    public void onStart() {
        super.onStart();
        callback.onStart();
        // startTime is stamped after the caller's onStart, so that work is left out of total_time.
        owner.startTime = System.currentTimeMillis();
    }
}
