/*
 * Routes a tap on this control to onGuestLogin on the model; the listener does no other work.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class LoginModeMoreFirstClickListener implements View.OnClickListener {
    final LoginModeMoreModel model;

    LoginModeMoreFirstClickListener(LoginModeMoreModel model) {
        this.model = model;
    }
    @Override
    public void onClick(View v) {
        model.onGuestLogin();
    }
}
