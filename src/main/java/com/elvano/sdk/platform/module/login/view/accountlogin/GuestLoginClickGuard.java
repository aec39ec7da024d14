/*
 * Passes a click to the wrapped listener only when PhoneLoginView.checkAccount("guest") returns
 * true; otherwise checkAccount has already opened the agreement dialog and the click stops here.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;

class GuestLoginClickGuard implements View.OnClickListener {
    final PhoneLoginView owner;
    final View.OnClickListener listener;

    GuestLoginClickGuard(PhoneLoginView owner, View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (!owner.checkAccount("guest")) {
            return;
        }
        listener.onClick(view);
    }
}
