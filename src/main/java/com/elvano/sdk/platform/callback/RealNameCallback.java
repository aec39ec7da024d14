/*
 * Reports a real-name check: the verified flag, a message and the user's name.
 */
package com.elvano.sdk.platform.callback;

/**
 * 实名认证结果回调
 */
public interface RealNameCallback {
    void onResult(boolean verified, String message, String userName);
}
