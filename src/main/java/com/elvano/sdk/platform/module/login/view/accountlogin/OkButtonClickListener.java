package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;

/** Dispatches the confirm action to the confirm listener. */
class OkButtonClickListener implements View.OnClickListener {
  final ConfirmDialog owner;

  OkButtonClickListener(ConfirmDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    // Assumes setConfirmListener was called, because confirmListener is used here without a null
    // check.
    owner.confirmListener.onClick(v);
  }
}
