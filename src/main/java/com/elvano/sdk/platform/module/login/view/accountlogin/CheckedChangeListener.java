/*
 * Checkbox listener for GuestLoginView. Each time the box becomes checked, it calls the owner's
 * dismissListener with a null view; unchecking does nothing.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.widget.CompoundButton;

/** Notifies the owner's listener when the checkbox becomes checked. */
class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  final GuestLoginView owner;

  CheckedChangeListener(GuestLoginView owner) {
    this.owner = owner;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked && owner.dismissListener != null) {
      owner.dismissListener.onClick(null);
    }
  }
}
