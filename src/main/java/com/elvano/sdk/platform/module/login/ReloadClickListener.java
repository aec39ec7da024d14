/*
 * Restarts the select screen's mobile login flow by calling onMobileLogin on each click.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
  final SelectModelNew selectModel;

  ReloadClickListener(SelectModelNew selectModel) {
    this.selectModel = selectModel;
  }

  @Override
  public void onClick(View v) {
    selectModel.onMobileLogin();
  }
}
