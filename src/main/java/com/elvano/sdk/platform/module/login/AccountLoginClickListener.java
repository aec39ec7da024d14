package com.elvano.sdk.platform.module.login;

import android.view.View;

/**
 * View click that calls model.accountLogin(), the same action as the "prinoDorAccountLogin" key.
 */
class AccountLoginClickListener implements
        View.OnClickListener {

    final MobLoginModel model;

    AccountLoginClickListener(MobLoginModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        model.accountLogin();
    }
}
