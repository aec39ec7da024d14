/*
 * Submit action of AccountLoginView. When isRemembered, checkAgreement and the tip view's
 * verification all pass, it sends account, password, verify token and code to loginListener.
 * Unlike the confirm-dialog path, it neither ticks the agreement box nor dismisses anything.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

class SubmitClickListener2 implements View.OnClickListener {
    final AccountLoginView owner;

    SubmitClickListener2(AccountLoginView accountLoginView) {
        this.owner = accountLoginView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (!this.owner.isRemembered()) {
            return;
        }
        if (this.owner.checkAgreement() && this.owner.tipView.isVerified()) {
            this.owner.loginListener.onClick(this.owner.accountInput.getInputText(), this.owner.passwordInput.getInputText(), this.owner.tipView.getVerifyToken(), this.owner.tipView.getVerifyCode());
        }
    }
}
