/*
 * Single success callback that receives a Session; it declares no failure method.
 */
package com.elvano.sdk.platform.callback;

import com.elvano.sdk.platform.entity.Session;

public interface AccountRestoreCallback {

    void onSuccess(Session session);
}
