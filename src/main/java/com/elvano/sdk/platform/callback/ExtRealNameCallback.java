package com.elvano.sdk.platform.callback;

/**
 * 游戏自行提交实名信息的结果回调，失败时 name 与 idNumber 为 null
 */
public interface ExtRealNameCallback {
    void onResult(boolean success, String name, String idNumber, String msg);
}
