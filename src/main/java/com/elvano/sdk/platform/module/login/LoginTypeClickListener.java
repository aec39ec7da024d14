/*
 * Maps a login-type string from the login screen to the matching MobLoginModel method, so one
 * listener can serve a whole set of login buttons.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.login.LoginManager;

class LoginTypeClickListener implements
        SingleDataClickListener {

    final MobLoginModel model;

    LoginTypeClickListener(MobLoginModel model) {
        this.model = model;
    }

    @Override
    public void onClick(String type) {
        // Keys must match exactly, case included, and an unknown type falls through with no
        // action. A null type throws NullPointerException, because a switch on a String calls
        // hashCode.
        switch (type) {
            case "prinoDorAccountLogin":
                model.accountLogin();
                break;
            case "mobLogin":
                model.mobLogin();
                break;
            case "selectLogin":
                model.selectLogin();
                break;
            case "guestLogin":
                model.guestLogin();
                break;
            case "tapLogin":
                model.tapLogin();
                break;
            case "wxLogin":
                model.wxLogin();
                break;
            case "qqLogin":
                model.qqLogin();
                break;
            // This case does not call the model. It opens the floating menu and passes
            // MobLoginModel's class name.
            case "loginModelMore":
                LoginManager.getInstance().showFloatingMenu(model.activity, MobLoginModel.class.getName());
                break;
        }
    }
}
