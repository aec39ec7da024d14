/*
 * Opens LoginManager's floating menu for the login screen and passes MobLoginModel's class name.
 * It does the same thing as the "loginModelMore" case of LoginTypeClickListener.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.login.LoginManager;

class MobLoginOpenClickListener implements
        View.OnClickListener {

    final MobLoginModel model;

    MobLoginOpenClickListener(MobLoginModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        LoginManager.getInstance().showFloatingMenu(model.activity,
                MobLoginModel.class.getName());
    }
}
