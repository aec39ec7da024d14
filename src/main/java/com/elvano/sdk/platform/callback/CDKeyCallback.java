package com.elvano.sdk.platform.callback;

public interface CDKeyCallback {

    /**
     * @param isFlag 判断 cdkey 是否领取过
     * @param integer 平台状态码
     */
    void onSuccess(Boolean isFlag, int integer);

    /**
     * A failure passes no code or message, unlike onSuccess.
     */
    void onFailed();

}
