/*
 * Click listener for PhoneLoginView that always passes an empty string to the wrapped
 * SingleDataClickListener, ignoring the clicked view. The owner reference is stored but unused.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;

import com.elvano.sdk.platform.callback.SingleDataClickListener;

/** Click listener that passes empty string to callback. */
class SingleDataEmptyClickListener implements View.OnClickListener {
  private final SingleDataClickListener listener;
  final PhoneLoginView owner;

  SingleDataEmptyClickListener(PhoneLoginView owner, SingleDataClickListener listener) {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    listener.onClick("");
  }
}
