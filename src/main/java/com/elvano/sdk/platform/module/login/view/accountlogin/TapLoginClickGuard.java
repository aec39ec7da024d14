/*
 * Passes a click to the wrapped listener only when PhoneLoginView.checkAccount("tapLogin") returns
 * true; otherwise the agreement dialog is already showing and the click stops.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;

class TapLoginClickGuard implements View.OnClickListener {
    final PhoneLoginView owner;
    final View.OnClickListener listener;

    TapLoginClickGuard(PhoneLoginView owner, View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (!owner.checkAccount("tapLogin")) {
            return;
        }
        listener.onClick(view);
    }
}
