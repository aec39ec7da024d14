package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;

/** Dismisses the dialog when cancel is clicked. */
class CancelClickListener implements View.OnClickListener {
  final ConfirmDialog owner;

  CancelClickListener(ConfirmDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    // Cancel only closes the dialog and calls no other listener.
    owner.dismiss();
  }
}
