/*
 * Passes a click to the wrapped listener only when PhoneLoginView.checkAccount("wxLogin") returns
 * true; otherwise checkAccount has opened the agreement dialog and the click stops.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;

class WeChatLoginClickGuard implements View.OnClickListener {
    final PhoneLoginView owner;
    final View.OnClickListener listener;

    WeChatLoginClickGuard(PhoneLoginView owner, View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (!owner.checkAccount("wxLogin")) {
            return;
        }
        listener.onClick(view);
    }
}
