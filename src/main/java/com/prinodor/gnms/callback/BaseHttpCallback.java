package com.prinodor.gnms.callback;

/**
 * 请求结果回调，在主线程调用
 */
public interface BaseHttpCallback<T> {
    void onSuccess(T result);

    /**
     * @param e 网络错误时为异常，其它失败为 null
     */
    void onRequestFailed(Exception e);
}
