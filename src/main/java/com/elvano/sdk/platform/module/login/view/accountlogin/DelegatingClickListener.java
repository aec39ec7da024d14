/*
 * Click wrapper for PhoneLoginView that forwards each click, with its view, to the wrapped
 * listener. The owner reference is stored but not used in onClick.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;

/** Click listener that delegates to a provided View.OnClickListener. */
class DelegatingClickListener implements View.OnClickListener {
  private final View.OnClickListener listener;
  final PhoneLoginView owner;

  DelegatingClickListener(PhoneLoginView owner, View.OnClickListener listener) {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    listener.onClick(v);
  }
}
