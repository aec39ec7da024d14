/*
 * Confirm action of AccountLoginView's dialog. It ticks the agreement box, then sends account,
 * password, verify token and code to loginListener if the owner's checks pass.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

class ConfirmSubmitClickListener implements View.OnClickListener {
    final AccountLoginView owner;

    ConfirmSubmitClickListener(AccountLoginView accountLoginView) {
        this.owner = accountLoginView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.owner.agreeBox.setChecked(true);
        // Returns without dismissing when isRemembered is false or the tip view is unverified. If
        // checkAgreement is false, the dialog is dismissed without logging in.
        if (!this.owner.isRemembered()) {
            return;
        }
        if (this.owner.checkAgreement()) {
            if (!this.owner.tipView.isVerified()) {
                return;
            }
            this.owner.loginListener.onClick(this.owner.accountInput.getInputText(), this.owner.passwordInput.getInputText(), this.owner.tipView.getVerifyToken(), this.owner.tipView.getVerifyCode());
        }
        this.owner.dialog.dismiss();
    }
}
