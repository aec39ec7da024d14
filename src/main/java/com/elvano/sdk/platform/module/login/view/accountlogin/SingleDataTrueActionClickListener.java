/*
 * Click listener for GuestLoginView that always sends the string "true" to the wrapped
 * SingleDataClickListener, whichever view is clicked. The owner is stored but unused.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;

import com.elvano.sdk.platform.callback.SingleDataClickListener;

/** Click listener that passes "true" to the data callback. */
class SingleDataTrueActionClickListener implements View.OnClickListener {
  private final SingleDataClickListener listener;
  final GuestLoginView owner;

  SingleDataTrueActionClickListener(GuestLoginView owner, SingleDataClickListener listener) {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    listener.onClick("true");
  }
}
