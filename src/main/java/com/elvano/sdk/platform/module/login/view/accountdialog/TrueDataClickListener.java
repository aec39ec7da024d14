/*
 * Sends the string "true" to the wrapped SingleDataClickListener on every click; PhoneLoginView
 * puts it on the agreement box's policy link.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

import com.elvano.sdk.platform.callback.SingleDataClickListener;

class TrueDataClickListener implements View.OnClickListener {
    final PhoneLoginView owner;
    final SingleDataClickListener delegate;

    TrueDataClickListener(PhoneLoginView owner, SingleDataClickListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        this.delegate.onClick("true");
    }
}
