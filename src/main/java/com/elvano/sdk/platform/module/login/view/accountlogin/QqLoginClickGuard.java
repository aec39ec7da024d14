/*
 * Passes a click to the wrapped listener only when PhoneLoginView.checkAccount("qqLogin") returns
 * true; otherwise the agreement dialog is already showing and the click stops.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;

class QqLoginClickGuard implements View.OnClickListener {
    final PhoneLoginView owner;
    final View.OnClickListener listener;

    QqLoginClickGuard(PhoneLoginView owner, View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (!owner.checkAccount("qqLogin")) {
            return;
        }
        listener.onClick(view);
    }
}
