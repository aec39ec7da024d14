/*
 * Forwards a view click to model.tapLogin(), the same action as the "tapLogin" type key.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class TapLoginClickListener implements View.OnClickListener {

    final MobLoginModel model;

    TapLoginClickListener(MobLoginModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        model.tapLogin();
    }
}
