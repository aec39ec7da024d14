/*
 * Handles login errors on the phone password screen and reacts only to status 15.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.onLoginErrorListener;

class MobilePswErrorListener implements
        onLoginErrorListener {

    final MobilePswModel model;

    MobilePswErrorListener(MobilePswModel model) {
        this.model = model;

    }

    @Override
    public void onError(int status, String msg) {
        // Status 15 makes the password view show its locked state for the model's current client
        // type. Any other status is ignored here.
        switch (status) {
            case 15:
                model.passwordView.onPasswordLocked(model.clientType);
                break;
        }
    }
}
