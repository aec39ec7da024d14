/*
 * Opens the floating menu from the select-login screen, passing its activity and the
 * SelectModelNew class name to LoginManager.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.login.LoginManager;

class OpenSelfClickListener implements View.OnClickListener {
  final SelectModelNew selectModel;

  OpenSelfClickListener(SelectModelNew selectModel) {
    this.selectModel = selectModel;
  }

  @Override
  public void onClick(View view) {
    LoginManager.getInstance().showFloatingMenu(selectModel.activity, "com.elvano.sdk.platform.module.login.SelectModelNew");
  }
}
