/*
 * Agree-and-continue handler for GuestLoginView. It ticks the agreement box and runs the owner's
 * checks. If all pass, it sends the account, password, verify token and verify key to the login
 * listener.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;

/** Click listener that checks agreements, submits, and dismisses the dialog. */
class SubmitDismissClickListener implements View.OnClickListener {
  final GuestLoginView owner;

  SubmitDismissClickListener(GuestLoginView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.agreementBox.setChecked(true);

    if (!owner.isRemembered()) return;

    if (owner.checkAgreement()) {
      if (!owner.tipView.check()) return;

      owner.loginListener.onClick(
          owner.accountInput.getText(),
          owner.passwordInput.getText(),
          owner.tipView.getVerifyToken(),
          owner.tipView.getVerifyKey()
      );
    }
    // This is reached after a login call or a failed checkAgreement. The early returns on
    // isRemembered or tipView.check leave the dialog open.
    owner.dialog.dismiss();
  }
}
