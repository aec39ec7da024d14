/*
 * Passes clicks from BindMobileView's send-code control to the listener given to
 * setCaptchaSendListener, along with the same clicked view.
 */
package com.elvano.sdk.platform.module.upgrade.bindaccount;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final BindMobileView owner;
    final View.OnClickListener listener;

    ForwardClickListener(BindMobileView owner, View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}
