/*
 * Handles ActivationView's activate button. It reads the panel's package-private tip view, input
 * field and callback directly, and passes on the entered text only after both checks pass.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;

/** Click listener for activation button -- validates and dispatches activation callback. */
class ActivationButtonClickListener implements View.OnClickListener {
  final ActivationView owner;

  ActivationButtonClickListener(ActivationView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    if (!owner.inputView.check()) {
      return;
    }

    if (owner.callback != null && owner.isAccountValid()) {
      owner.callback.onClick(owner.dialog.getText());
    }
  }
}
