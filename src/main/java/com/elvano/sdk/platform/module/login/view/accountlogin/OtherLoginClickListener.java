/*
 * Click handler that asks the owning view for its guest-account state at the moment of each click,
 * not when it is built, and passes that boolean on.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;

import com.elvano.sdk.platform.callback.OtherLoginListener;

/**
 * Tells the listener whether any guest record exists.
 */
class OtherLoginClickListener implements View.OnClickListener {
    final AccountLoginView owner;
    final OtherLoginListener listener;

    OtherLoginClickListener(AccountLoginView owner, OtherLoginListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the click does nothing and the account view is not queried.
        if (listener != null) {
            listener.onClick(owner.accountView.hasGuestAccount());
        }
    }
}
