package com.elvano.sdk.platform.module.login;

import android.view.View;

class MobLoginGuestClickListener implements View.OnClickListener {
    final MobLoginModel model;

    MobLoginGuestClickListener(MobLoginModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Forwards the click to guestLogin on the model.
        model.guestLogin();
    }
}
