package com.elvano.sdk.platform.module.login;

import android.view.View;

class LoginModeMoreSecondClickListener implements View.OnClickListener {
    final LoginModeMoreModel model;

    LoginModeMoreSecondClickListener(LoginModeMoreModel model) {
        this.model = model;
    }
    @Override
    public void onClick(View v) {
        // The second slot calls onWxLogin on the model.
        model.onWxLogin();
    }
}
