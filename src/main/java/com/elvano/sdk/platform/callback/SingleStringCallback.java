/*
 * Callback that pairs an int stateCode with a potent_token string in one call.
 */
package com.elvano.sdk.platform.callback;

public interface SingleStringCallback {
    void callBackData(int stateCode, String potent_token);
}
