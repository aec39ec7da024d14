/*
 * On tap, opens the account page, passing the SelectModelNew class name string rather than this
 * MobLoginModel's own name.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.login.LoginManager;

class MobLoginSelectModelClickListener implements View.OnClickListener {
    final MobLoginModel model;

    MobLoginSelectModelClickListener(MobLoginModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        LoginManager.getInstance().showAccountPage(model.activity, "com.elvano.sdk.platform.module.login.SelectModelNew");
    }
}
