/*
 * Handles the "unreceived" link of the change-mobile page: passes the current mobile and the fixed
 * value 5 to BindManager.forwardDialog, then finishes the hosting activity.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.view.View;

import com.elvano.sdk.platform.login.BindManager;

class CancelClickListener implements View.OnClickListener {
    final ChangeMobileModel model;

    CancelClickListener(ChangeMobileModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        BindManager.getInstance().forwardDialog(model.activity, model.mobile,
                5);
        model.activity.finish();
    }
}
