/*
 * Forwards a view click to model.wxLogin(), the same action as the "wxLogin" type key.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class WxLoginClickListener implements View.OnClickListener {

    final MobLoginModel model;

    WxLoginClickListener(MobLoginModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        model.wxLogin();
    }
}
