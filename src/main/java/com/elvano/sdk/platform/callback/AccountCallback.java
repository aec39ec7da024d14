/*
 * Reports login success with AuthInfo, login failure with a code and message, and logout.
 */
package com.elvano.sdk.platform.callback;

/**
 * 登录结果回调，由游戏实现
 */
public interface AccountCallback {
    void onLoginSuccess(AuthInfo info);

    void onLoginFailed(int code, String msg);

    void onLogoutSuccess();
}
