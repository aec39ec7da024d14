/*
 * Minimal HTTP client built on HttpURLConnection. send posts onStart to the main thread; a pooled
 * background thread then tries the URL and, after it, the same path on each retry host from
 * RequestParams, in order, stopping at the first 2xx response. The outcome is posted back to the
 * main thread together with the URL tried last. The returned HttpHandler has no link to the
 * running request.
 */
package com.elvano.android.framework;

import android.os.Handler;
import android.os.Looper;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.HttpHandler;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests on a background thread and reports to the callback on the main thread: onStart,
 * then onSuccess with the raw body as a String, or onFailure after every retry URL has failed.
 */
public class HttpUtils {

    /**
     * Cached pool: each request gets a thread, created on demand and reused when idle.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Used for both the connect and read timeouts, in milliseconds as HttpURLConnection takes
     * them; 0 means wait indefinitely.
     */
    private final int timeout;

    public HttpUtils(int connTimeout) {
        this.timeout = connTimeout;
    }

    public <T> HttpHandler<T> send(final HttpRequest.HttpMethod method, final String url,
                                   final RequestParams params, final RequestCallBack<T> callBack) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Set here before onStart, and set again with the URL actually used before the result
        // callback.
        callBack.setRequestUrl(url);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                List<String> urls = new ArrayList<String>();
                urls.add(url);
                if (params != null) {
                    for (String retry : params.getRetryUrls()) {
                        urls.add(replaceHost(url, retry));
                    }
                }
                String body = null;
                HttpException error = null;
                String usedUrl = url;
                for (String u : urls) {
                    usedUrl = u;
                    try {
                        body = request(method, u, params);
                        error = null;
                        break;
                    } catch (HttpException e) {
                        error = e;
                    }
                }
                // Copied into final locals so the main-thread Runnable can capture them.
                final String result = body;
                final HttpException failure = error;
                final String resultUrl = usedUrl;
                mainHandler.post(new Runnable() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void run() {
                        callBack.setRequestUrl(resultUrl);
                        if (failure == null) {
                            // The String body is passed as T without conversion, so only a String
                            // type argument gets what it expects.
                            callBack.onSuccess((T) result);
                        } else {
                            // failure is the exception from the last URL tried; errors from
                            // earlier URLs are discarded.
                            callBack.onFailure(failure, failure.getMessage());
                        }
                    }
                });
            }
        });
        return new HttpHandler<T>();
    }

    /**
     * The URL with its scheme and host taken from retry, which is either a host or a base URL.
     */
    private static String replaceHost(String url, String retry) {
        try {
            URI uri = new URI(url);
            String scheme = uri.getScheme();
            String host = retry;
            // A retry without :// is taken as a bare host, possibly with a port, and keeps the
            // original scheme; with ://, its scheme and authority replace both.
            int sep = retry.indexOf("://");
            if (sep >= 0) {
                scheme = retry.substring(0, sep);
                host = new URI(retry).getRawAuthority();
            }
            // Only the raw path and query carry over; the fragment and the original authority,
            // user info included, are dropped.
            return scheme + "://" + host + (uri.getRawPath() == null ? "" : uri.getRawPath())
                    + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        } catch (Exception e) {
            // A URL that cannot be parsed is retried unchanged.
            return url;
        }
    }

    private String request(HttpRequest.HttpMethod method, String url, RequestParams params)
            throws HttpException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod(method.name());
            if (params != null) {
                for (RequestParams.HeaderItem item : params.getHeaders()) {
                    // Headers are set before any body is written, because HttpURLConnection
                    // rejects new headers once output has started.
                    conn.setRequestProperty(item.header.getName(), item.header.getValue());
                }
            }
            if (method == HttpRequest.HttpMethod.POST) {
                StringBuilder form = new StringBuilder();
                if (params != null) {
                    for (NameValuePair pair : params.getBodyParams()) {
                        if (form.length() > 0) {
                            form.append('&');
                        }
                        // Names and values are form-encoded in UTF-8 and pairs are joined by &,
                        // e.g. a=1 and b=x y give a=1&b=x+y; a null value becomes an empty value.
                        form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                                .append(pair.getValue() == null ? "" : URLEncoder.encode(pair.getValue(), "UTF-8"));
                    }
                }
                byte[] data = form.toString().getBytes("UTF-8");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // Fixed-length mode sends Content-Length and streams the body instead of buffering
                // it again.
                conn.setFixedLengthStreamingMode(data.length);
                OutputStream out = conn.getOutputStream();
                out.write(data);
                out.close();
            }
            int code = conn.getResponseCode();
            // Any status outside 200-299 is a failure, and the loop moves on to the next URL.
            if (code < 200 || code >= 300) {
                throw new HttpException(code, conn.getResponseMessage(), null);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) != -1; ) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8 whatever charset the response declares.
            return buffer.toString("UTF-8");
        } catch (IOException | RuntimeException e) {
            // I/O and runtime errors become an HttpException with code 0, which sets them apart
            // from HTTP status failures.
            throw new HttpException(0, e.toString(), e);
        } finally {
            if (conn != null) {
                // disconnect runs on every path, on success and on failure alike.
                conn.disconnect();
            }
        }
    }
}
