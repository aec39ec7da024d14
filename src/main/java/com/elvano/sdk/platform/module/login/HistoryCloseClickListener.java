/*
 * Closes the account history screen by clearing the SDK activity stack and finishing the activity.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.login.LoginManager;
import com.elvano.sdk.platform.login.SdkActivityStack;

class HistoryCloseClickListener implements View.OnClickListener {
  final ChangeModel changeModel;

  HistoryCloseClickListener(ChangeModel changeModel) {
    this.changeModel = changeModel;
  }

  @Override
  public void onClick(View view) {
    // The closed notice goes to LoginManager only when no saved accounts are configured; with
    // saved accounts present, the screen just closes.
    if (SdkConfigManager.getInstance().getAccounts() == null) {
      LoginManager.getInstance().onLoginViewClosed("History");
    }
    SdkActivityStack.getInstance().clear();
    changeModel.activity.finish();
  }
}
