/*
 * Closes the guest-upgrade success screen: the single click only finishes the activity held by
 * UpgradeGuestSuccessModel, with no reporting or navigation.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.callback.SingleClickListener;

class UpgradeGuestSuccessListener implements SingleClickListener {

    private final UpgradeGuestSuccessModel model;

    UpgradeGuestSuccessListener(UpgradeGuestSuccessModel model) {
        this.model = model;
    }

    @Override
    public void onClick() {
        model.activity.finish();
    }
}
