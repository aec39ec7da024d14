/*
 * Handles the activate button of ActivationInputView. It forwards the typed code to the owner's
 * CheckAccountListener only after the hint view reports verified and the input is non-empty.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

class ActivateClickListener implements View.OnClickListener {
    final ActivationInputView owner;

    ActivateClickListener(ActivationInputView activationInputView) {
        this.owner = activationInputView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (!this.owner.hintView.isVerified()) {
            return;
        }
        if (this.owner.listener != null && this.owner.isAccountValid()) {
            this.owner.listener.onClick(this.owner.input.getInputText());
        }
    }
}
