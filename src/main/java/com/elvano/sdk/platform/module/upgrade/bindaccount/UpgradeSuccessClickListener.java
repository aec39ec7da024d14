/*
 * Click handler for the upgrade-success button. It calls the no-argument callback, and it ignores
 * the click when no callback was given.
 */
package com.elvano.sdk.platform.module.upgrade.bindaccount;

import android.view.View;

import com.elvano.sdk.platform.callback.SingleClickListener;

class UpgradeSuccessClickListener implements View.OnClickListener {

    final QzUpgradeViewA owner;
    final SingleClickListener listener;

    UpgradeSuccessClickListener(QzUpgradeViewA owner, SingleClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick();
        }
    }
}
