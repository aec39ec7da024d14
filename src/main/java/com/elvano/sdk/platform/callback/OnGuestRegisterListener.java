/*
 * Paired callback that receives a User on success, or an int code on failure.
 */
package com.elvano.sdk.platform.callback;

import com.elvano.sdk.platform.entity.User;

public interface OnGuestRegisterListener {

    void onSuccess(User user);

    void onFailed(int code);
}
