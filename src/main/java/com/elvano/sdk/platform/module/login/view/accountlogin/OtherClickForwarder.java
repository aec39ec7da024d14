/*
 * Forwards each click, together with its view, straight to the wrapped listener, with no agreement
 * check. PhoneLoginView attaches it to the login-method bar's local-number view.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;

class OtherClickForwarder implements View.OnClickListener {
    final PhoneLoginView owner;
    final View.OnClickListener listener;

    OtherClickForwarder(PhoneLoginView owner, View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
