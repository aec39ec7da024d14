/*
 * Turns the agreement checkbox becoming checked into a call to the owning AccountLoginView's
 * clickListener with a null view. Unchecking the box, or having no clickListener, does nothing.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final AccountLoginView owner;

    CheckedChangeListener(AccountLoginView accountLoginView) {
        this.owner = accountLoginView;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (!z || this.owner.clickListener == null) {
            return;
        }
        this.owner.clickListener.onClick(null);
    }
}
