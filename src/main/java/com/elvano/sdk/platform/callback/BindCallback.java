package com.elvano.sdk.platform.callback;

/**
 * 绑定结果回调，失败时 info 为 null
 */
public interface BindCallback {
    void onComplete(BindInfo info, boolean bound);
}
