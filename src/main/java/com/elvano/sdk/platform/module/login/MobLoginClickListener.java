/*
 * Adapts a no-argument SingleClickListener callback to model.mobLogin(), the same action the
 * "mobLogin" type key runs.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.SingleClickListener;

class MobLoginClickListener implements
        SingleClickListener {

    final MobLoginModel model;

    MobLoginClickListener(MobLoginModel model) {
        this.model = model;
    }

    @Override
    public void onClick() {
        model.mobLogin();

    }
}
