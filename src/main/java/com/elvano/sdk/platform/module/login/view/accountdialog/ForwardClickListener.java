/*
 * Hands every click and its view unchanged to the wrapped listener without checking the agreement;
 * PhoneLoginView puts it on the option bar's manage view.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final PhoneLoginView owner;
    final View.OnClickListener delegate;

    ForwardClickListener(PhoneLoginView owner, View.OnClickListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        this.delegate.onClick(v);
    }
}
