/*
 * Login-error callback bound to a MobileModel. It receives a status code and a message.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.onLoginErrorListener;

class MobileLoginErrorListener implements
        onLoginErrorListener {

    final MobileModel model;

    MobileLoginErrorListener(MobileModel model) {
        this.model = model;
    }

    @Override
    public void onError(int status, String msg) {
    }
}
