/*
 * Wraps one lazily created OkHttpClient and a main-thread Handler behind a synchronized singleton.
 * The public get, getImage and post overloads build a Request and hand it to request(), which
 * enqueues it asynchronously. The OkHttp callback reads the body and posts either onSuccess or
 * onRequestFailed to the main looper, so BaseHttpCallback methods run on the UI thread. Map-based
 * requests carry ts and sign headers, with GET params appended to the URL and POST params sent as
 * a form. The JSONArray and String overloads send a JSON body without those headers.
 */
package com.prinodor.gnms.fuction.utils;

import android.os.Handler;
import android.os.Looper;

import com.prinodor.gnms.base.GNMSLog;
import com.prinodor.gnms.base.NetworkListener;
import com.prinodor.gnms.callback.BaseHttpCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;

/**
 * 用于网络请求的 okhttp 工具类，采用单例模式
 */
public class OkhttpNetCheckOld {

    private static String TAG = "GNMSDK";

    /**
     * Created on the first getInstance call; because that method is synchronized, concurrent first
     * calls cannot build two clients.
     */
    private static OkhttpNetCheckOld mInstance;
    private OkHttpClient mHttpClient;
    private Handler mHandler;
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final int TOKEN_ERROR = 402;// Token错误
    private static final int TOKEN_EXPIRE = 403;// Token过期
    private static final int TOKEN_MISSING = 401;// Token缺失

    // 返回请求内容类型
    private static final int STRING_TYPE = 1;
    /**
     * contentType for request(): STRING_TYPE delivers the body as a String, IMAGE_TYPE as a
     * byte[].
     */
    private static final int IMAGE_TYPE = 2;

    private static final int CONNECT_TIMEOUT = 60;
    private static final int READ_TIMEOUT = 60;
    private static final int WRITE_TIMEOUT = 60;

    private OkhttpNetCheckOld() {
        // All requests share this client, with each phase limited to 60 seconds and
        // NetworkListener.get() supplying the event listener factory.
        mHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .eventListenerFactory(NetworkListener.get())
                .build();

        // Bound to the main looper so that results reach callbacks on the main thread rather than
        // on OkHttp's worker thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 单例获取对象
     *
     * @return mInstance
     */
    public static synchronized OkhttpNetCheckOld getInstance() {
        if (mInstance == null) {
            mInstance = new OkhttpNetCheckOld();
        }
        return mInstance;
    }

    /**
     * Same GET path as get(), but the body reaches onSuccess as a byte[].
     */
    public <T> void getImage(String url, Map<String, Object> params, BaseHttpCallback<T> callback) {
        // The callback's T has to accept a byte[], since the cast in request() is unchecked.
        Request request = buildGetRequest(url, params);
        request(request, callback, IMAGE_TYPE);
    }

    /**
     * With null params, buildUrlParams adds an empty query, so only "?" or "&" is appended to the
     * URL.
     */
    public <T> void getImage(String url, BaseHttpCallback<T> callback) {
        getImage(url, null, callback);
    }


    /**
     * GET 请求
     *
     * @param url      链接
     * @param params   请求参数
     * @param callback 回调
     * @param <T>      泛型
     */
    public <T> void get(String url, Map<String, Object> params, BaseHttpCallback<T> callback) {
        Request request = buildGetRequest(url, params);
        request(request, callback, STRING_TYPE);
    }

    public <T> void get(String url, BaseHttpCallback<T> callback) {
        get(url, null, callback);
    }

    /**
     * POST 请求
     *
     * @param url      链接
     * @param params   请求参数
     * @param callback 回调
     * @param <T>      泛型
     */
    public <T> void post(String url, Map<String, Object> params, BaseHttpCallback<T> callback) {
        Request request = buildPostRequest(url, params);
        request(request, callback, STRING_TYPE);
    }

    public <T> void post(String url, JSONArray params, BaseHttpCallback<T> callback) {
        Request request = buildPostRequest(url, params);
        request(request, callback, STRING_TYPE);
    }

    /**
     * The String is sent unchanged as the JSON body.
     */
    public <T> void post(String url, String params, BaseHttpCallback<T> callback) {
        Request request = buildPostRequest(url, params);
        request(request, callback, STRING_TYPE);
    }

    /**
     * 构造 POST 请求对象
     *
     * @param url    链接
     * @param params 参数
     * @return Request
     */
    private Request buildPostRequest(String url, Map<String, Object> params) {
        return buildRequest(url, HttpMethodType.POST, params);
    }

    private Request buildPostRequest(String url, JSONArray params) {
        return buildRequest(url, HttpMethodType.POST, params);
    }

    private Request buildPostRequest(String url, String params) {
        return buildRequest(url, HttpMethodType.POST, params);
    }

    private Request buildGetRequest(String url, Map<String, Object> params) {
        return buildRequest(url, HttpMethodType.GET, params);
    }

    /**
     * 构建 Request
     *
     * @param url    请求链接
     * @param method 请求方式
     * @param params 请求参数
     * @return Request
     */
    private Request buildRequest(String url, HttpMethodType method, Map<String, Object> params) {
        Request.Builder builder = new Request.Builder().url(url);
        // Whole seconds since the epoch, e.g. 12345678 ms gives "12345"; the same string goes into
        // ts and into the signed input.
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String resultStr = "YOUR_SIGN_SALT" + time;
        builder.addHeader("ts", time);
        // sign is MD5Utils.md5Decode32 of the fixed prefix followed by the ts string, so both
        // headers come from one time value.
        builder.addHeader("sign", MD5Utils.md5Decode32(resultStr));
        if (method == HttpMethodType.POST) {
            GNMSLog.d(TAG, "http post url:" + url + "    params:" + params.toString());
            // POST params become a form body, and the URL stays as given.
            builder.post(builderFormData(params));
        } else if (method == HttpMethodType.GET) {
            // GET params move into the query string, replacing the URL set on the builder above.
            String getUrl = buildUrlParams(url, params);
            GNMSLog.d(TAG, "http get url:" + getUrl);
            builder.url(getUrl);
            builder.get();
        }
        return builder.build();
    }

    private Request buildRequest(String url, HttpMethodType method, JSONArray params) {
        Request.Builder builder = new Request.Builder().url(url);
        if (method == HttpMethodType.POST) {
            GNMSLog.d(TAG, "http post url:" + url + "    params:" + params.toString());
            // The array's toString() is the JSON text sent with the JSON media type; no ts or sign
            // headers are added on this path.
            builder.post(RequestBody.create(JSON, params.toString()));
        } else if (method == HttpMethodType.GET) {
            GNMSLog.d(TAG, "http post url:" + url + "    params:" + params.toString());
            builder.post(RequestBody.create(JSON, params.toString()));
        }
        return builder.build();
    }

    private Request buildRequest(String url, HttpMethodType method, String params) {
        Request.Builder builder = new Request.Builder().url(url);
        if (method == HttpMethodType.POST) {
            GNMSLog.d(TAG, "http post url:" + url + "    params:" + params);
            builder.post(RequestBody.create(JSON, params));
        } else if (method == HttpMethodType.GET) {
            GNMSLog.d(TAG, "http post url:" + url + "    params:" + params);
            builder.post(RequestBody.create(JSON, params));
        }
        return builder.build();
    }

    /**
     * 构建 POST 请求的表单数据
     *
     * @param params 请求参数
     * @return RequestBody
     */
    private RequestBody builderFormData(Map<String, Object> params) {
        // A null map yields an empty form, and a null value is sent as an empty string.
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue().toString());
            }
        }
        return builder.build();
    }

    /**
     * 构建 GET 请求的 url 参数
     *
     * @param url    链接
     * @param params 参数
     * @return String
     */
    private String buildUrlParams(String url, Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>(1);
        }

        StringBuilder builder = new StringBuilder();
        // Each entry becomes key=value& in the map's iteration order, and a null value gives key=;
        // e.g. {a=1, b=null} builds "a=1&b=&".
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.append(entry.getKey())
                    .append("=")
                    .append(entry.getValue() == null ? "" : entry.getValue().toString())
                    .append("&");
        }
        String paramsStr = builder.toString();
        // Drops the single trailing separator: "a=1&b=&" becomes "a=1&b=".
        if (paramsStr.endsWith("&")) {
            paramsStr = paramsStr.substring(0, paramsStr.length() - 1);
        }
        String urlParams;
        // An existing query is joined with &: "x?k=v" gives "x?k=v&a=1", while "x" gives "x?a=1".
        // With no params the result is "x?" or "x?k=v&".
        if (url.indexOf("?") > 0) {
            urlParams = url + "&" + paramsStr;
        } else {
            urlParams = url + "?" + paramsStr;
        }
        return urlParams;
    }

    /**
     * 请求
     *
     * @param request  Request
     * @param callback 回调
     * @param <T>      泛型
     */
    @SuppressWarnings("unchecked")
    private <T> void request(final Request request, final BaseHttpCallback<T> callback, final int contentType) {
        // enqueue returns at once; onFailure and onResponse run on an OkHttp thread, so neither
        // calls the callback directly.
        mHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Network-level failures pass their IOException through; every other failure path
                // below passes null.
                callbackRequestFailed(callback, e);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // isSuccessful covers status codes 200 through 299.
                if (response.isSuccessful()) {
                    try {
                        if (response.body() != null) {
                            // An image is handed on as its bytes, undecoded.
                            if (contentType == IMAGE_TYPE) {
                                // bytes() reads the whole body into memory.
                                callbackSuccess(callback, (T) response.body().bytes());
                                return;
                            }
                            String value = response.body() != null ? response.body().string() : "";
                            GNMSLog.e(TAG, "=============================" + value);
                            // Unchecked: T is erased, so a String reaches onSuccess. A caller
                            // declaring another T gets a ClassCastException inside its callback.
                            callbackSuccess(callback, (T) value);
                        } else {
                            callbackRequestFailed(callback, null);
                        }
                    } catch (Exception e) {
                        callbackRequestFailed(callback, null);
                    }
                } else {
                    // Every non-2xx status, including 401, 402 and 403, ends in
                    // onRequestFailed(null).
                    if (response.code() == TOKEN_ERROR || response.code() == TOKEN_EXPIRE || response.code() == TOKEN_MISSING) {
                        callbackRequestFailed(callback, null);
                    } else {
                        callbackRequestFailed(callback, null);
                    }
                }
            }
        });
    }

    /**
     * failed 统一处理
     *
     * @param callback 回调
     * @param e        Exception
     */
    private void callbackRequestFailed(final BaseHttpCallback callback, final Exception e) {
        // Posted to the main looper so that onRequestFailed runs on the UI thread; the callback is
        // dereferenced there, so it must not be null.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                callback.onRequestFailed(e);
            }
        });
    }

    /**
     * 成功统一处理
     *
     * @param callback 回调
     * @param result   结果
     * @param <T>      泛型
     */
    private <T> void callbackSuccess(final BaseHttpCallback<T> callback, final T result) {
        // onSuccess likewise runs on the main thread, after the body has already been read in
        // full.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    /**
     * Request 请求类型
     */
    private enum HttpMethodType {
        /**
         * Selects the branch in each buildRequest overload.
         */
        GET, POST
    }
}
