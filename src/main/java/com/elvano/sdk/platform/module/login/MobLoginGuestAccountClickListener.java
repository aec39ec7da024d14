/*
 * On tap, reports a normal login event tagged "Guest", then starts a guest login from the model's
 * activity with a null second argument.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.login.LoginManager;

class MobLoginGuestAccountClickListener implements View.OnClickListener {
    final MobLoginModel model;

    MobLoginGuestAccountClickListener(MobLoginModel model) {
        this.model = model;
    }
    @Override
    public void onClick(View v) {
        //上报
        LoginEventReporter.getInstance().reportNormalLogin("Guest");
        LoginManager.getInstance().startGuestLogin(model.activity, null);
    }
}
