/*
 * Result callback that declares code constants 0 for success and -10011 for error, and passes the
 * code with a tip string.
 */
package com.elvano.sdk.platform.callback;

public interface OnAuthenticationCallback {

    int SUCCESS_CODE = 0;
    int ERROR_CODE = -10011;

    void onResult(int code, String userTip);
}
