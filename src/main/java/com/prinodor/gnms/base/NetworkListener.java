/*
 * OkHttp event listener that times each call. The factory gives every call its own instance, so
 * start times kept in fields never mix between calls. DNS and connect durations are stored when
 * their end events arrive. callEnd logs them together with the total time, while callFailed logs
 * only the elapsed time and the exception.
 */
package com.prinodor.gnms.base;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Protocol;

/**
 * 记录一次请求的 DNS、连接和总耗时
 */
public class NetworkListener extends EventListener {
    private static final String TAG = "GNMSDK";
    /**
     * These hold wall-clock milliseconds. A duration stays 0 if its events never fire, for example
     * on a reused pooled connection. If a call connects more than once, the last attempt wins.
     */
    private long callStart;
    private long dnsStart;
    private long dnsMs;
    private long connectStart;
    private long connectMs;

    public static EventListener.Factory get() {
        return new EventListener.Factory() {
            @Override
            public EventListener create(Call call) {
                return new NetworkListener();
            }
        };
    }

    @Override
    public void callStart(Call call) {
        callStart = System.currentTimeMillis();
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        dnsStart = System.currentTimeMillis();
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> addresses) {
        dnsMs = System.currentTimeMillis() - dnsStart;
    }

    @Override
    public void connectStart(Call call, InetSocketAddress address, Proxy proxy) {
        connectStart = System.currentTimeMillis();
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol) {
        connectMs = System.currentTimeMillis() - connectStart;
    }

    @Override
    public void callEnd(Call call) {
        GNMSLog.d(TAG, call.request().url() + " dns " + dnsMs + " ms, connect " + connectMs + " ms, total " + (System.currentTimeMillis() - callStart) + " ms");
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        GNMSLog.e(TAG, call.request().url() + " failed after " + (System.currentTimeMillis() - callStart) + " ms: " + ioe);
    }
}
