/*
 * Makes a login-option click depend on the owner's agreement check with type "guest"; when
 * checkAccount returns false the owner has opened the privacy dialog and the wrapped listener is
 * not called.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

class GuestLoginClickListener implements View.OnClickListener {
    final PhoneLoginView owner;
    final View.OnClickListener delegate;

    GuestLoginClickListener(PhoneLoginView owner, View.OnClickListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.checkAccount("guest")) {
            this.delegate.onClick(v);
        }
    }
}
