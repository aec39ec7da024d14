/*
 * A click handler that calls SendCodeModel.onSubmit for any click, ignoring which view was
 * clicked.
 */
package com.elvano.sdk.platform.common.view.sendcode;

import android.view.View;

class SendClickListener implements View.OnClickListener {

  SendClickListener(SendCodeModel model) {
    this.model = model;
  }

  @Override
  public void onClick(View view) {
    model.onSubmit();
  }

  final SendCodeModel model;
}
