/*
 * Makes the wechat option's click depend on the owner's agreement check with type "wxLogin"; on
 * false the dialog is open and the wrapped listener is skipped.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

class WxLoginClickListener implements View.OnClickListener {
    final PhoneLoginView owner;
    final View.OnClickListener delegate;

    WxLoginClickListener(PhoneLoginView owner, View.OnClickListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.checkAccount("wxLogin")) {
            this.delegate.onClick(v);
        }
    }
}
