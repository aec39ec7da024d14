/*
 * Adapts a view click into a SingleDataClickListener call that always passes an empty string and
 * ignores which view was clicked.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;

import com.elvano.sdk.platform.callback.SingleDataClickListener;

/**
 * PhoneLoginView installs this on its privacy dialog's user-privacy action, so that action reports
 * "" to the listener.
 */
class EmptyDataClickListener implements View.OnClickListener {
    final PhoneLoginView owner;
    final SingleDataClickListener listener;

    EmptyDataClickListener(PhoneLoginView owner, SingleDataClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick("");
    }
}
