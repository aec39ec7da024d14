/*
 * Forwards a view click to model.guestLogin(), the same call that the "guestLogin" type key
 * triggers in LoginTypeClickListener.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class GuestLoginClickListener implements
        View.OnClickListener {

    final MobLoginModel model;

    GuestLoginClickListener(MobLoginModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        model.guestLogin();
    }
}
