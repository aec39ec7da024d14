/*
 * Confirm handler for PhoneLoginView's agreement prompt. It ticks the agreement box and notifies
 * the optional agreement listener. It then submits the pending phone number and dismisses the
 * dialog.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;

/** Click listener for agreement confirmation. */
class ConfirmClickListener implements View.OnClickListener {
  final PhoneLoginView owner;

  ConfirmClickListener(PhoneLoginView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.agreementBox.setChecked(true);
    if (owner.agreementListener != null) {
      owner.agreementListener.onClick(null);
    }
    owner.dataListener.onClick(owner.pendingPhone);
    owner.dialog.dismiss();
  }
}
