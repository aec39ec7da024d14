package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;

/** Click listener that validates the form and passes the input to the login callback. */
class SubmitClickListener2 implements View.OnClickListener {
  final GuestLoginView owner;

  SubmitClickListener2(GuestLoginView owner) {
    this.owner = owner;
  }

  /**
   * Each check stops the submit on failure. The verify token and key are read only after
   * tipView.check() passes.
   */
  @Override
  public void onClick(View v) {
    if (!owner.isRemembered()) return;

    if (!owner.checkAgreement()) return;

    if (!owner.tipView.check()) return;

    owner.loginListener.onClick(
        owner.accountInput.getText(),
        owner.passwordInput.getText(),
        owner.tipView.getVerifyToken(),
        owner.tipView.getVerifyKey()
    );
  }
}
