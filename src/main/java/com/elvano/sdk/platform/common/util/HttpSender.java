/*
 * HTTP client on top of HttpUtils that adds two backup retry hosts to every request. Through
 * sendRequest it also wraps the caller's callback in a MonitoringCallBack, which parses responses
 * with parseResponse. That wrapper writes startTime and endTime on this instance, so those fields
 * are shared by all requests sent through the same HttpSender.
 */
package com.elvano.sdk.platform.common.util;

import android.text.TextUtils;

import com.elvano.android.framework.HttpUtils;
import com.elvano.android.framework.JsonUtils;
import com.elvano.android.framework.http.HttpHandler;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.common.color.ServerUrls;

public class HttpSender extends HttpUtils {

    public long startTime = 0, endTime = 0;

    public HttpSender() {
        super(5000);
    }

    public HttpSender(int timeout) {
        super(timeout);
    }

    /**
     * Returns null for an empty response or when JSON parsing into the callback's class throws;
     * the exception is printed, not rethrown.
     */
    final <T> T parseResponse(String responseText, RequestCallBack<T> callback) {
        T result = null;
        try {
            if (TextUtils.isEmpty(responseText)) {
                return null;
            }
            Logger.debug(responseText);

            result = (T) JsonUtils.parseObject(responseText, callback.getClz());
        } catch (Exception ex) {
            result = null;
            ex.printStackTrace();
        }
        return result;
    }

    public <T> void sendRequest(HttpRequest.HttpMethod httpMethod, String url, RequestParams params,
                                RequestCallBack<T> callback) {
        if (params == null) {
            params = new RequestParams();
        }
        // The wrapper gets params after the null check, so it can later read the same body and
        // headers for the monitor report.
        send(httpMethod, url, params, new MonitoringCallBack(this,
                callback, params));
    }

    @Override
    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url,
                                   RequestParams params, RequestCallBack<T> callBack) {
        Logger.debug(url);
        if (params == null) {
            params = new RequestParams();
        }

        // 根据请求域名添加备用重试地址
        if (url.contains(ServerUrls.getFcmBaseUrl())) {
            // URLs containing the FCM base URL get both FCM hosts as retry targets; the else
            // branch gives every other URL the two SDK hosts.
            params.addRetryUrl(ServerUrls.getFcmBaseUrl());
            params.addRetryUrl(ServerUrls.getFcmV2BaseUrl());

        } else {
            params.addRetryUrl(ServerUrls.getSdkHost());
            params.addRetryUrl(ServerUrls.getSdkV3Host());
        }

        return super.send(method, url, params, callBack);
    }

}
