/*
 * Forwards a view click to model.qqLogin(), the same action as the "qqLogin" type key.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class QqLoginEntryClickListener implements View.OnClickListener {

    final MobLoginModel model;

    QqLoginEntryClickListener(MobLoginModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        model.qqLogin();
    }
}
