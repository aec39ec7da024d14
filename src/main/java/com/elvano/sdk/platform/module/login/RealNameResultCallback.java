/*
 * Ignores every argument it receives. It sends a fixed failure notification only when the model's
 * realType is 4, and in every case resets LoginManager.state to 0.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.RealNameCallback;
import com.elvano.sdk.platform.login.LoginManager;

class RealNameResultCallback implements RealNameCallback {
    final RealNameModel model;

    RealNameResultCallback(RealNameModel model) {
        this.model = model;
    }

    @Override
    public void onResult(boolean verify, String message, String userName) {
        if (4 == this.model.realType) {
            LoginManager.getInstance().notifyRealNameResult(false, "", "");
        }
        LoginManager.getInstance().state = 0;
    }
}
