/*
 * Routes a tap on this control to onTapLogin on the model, with no checks or state of its own.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class LoginModeMoreFourthClickListener implements View.OnClickListener {
    final LoginModeMoreModel model;

    LoginModeMoreFourthClickListener(LoginModeMoreModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        model.onTapLogin();
    }
}
