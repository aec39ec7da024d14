package com.elvano.sdk.platform.module.login;

import android.view.View;

class LoginModeMoreThirdClickListener implements View.OnClickListener {
    final LoginModeMoreModel model;

    LoginModeMoreThirdClickListener(LoginModeMoreModel model) {
        this.model = model;
    }
    @Override
    public void onClick(View v) {
        // The third slot calls onQqLogin on the model.
        model.onQqLogin();
    }
}
