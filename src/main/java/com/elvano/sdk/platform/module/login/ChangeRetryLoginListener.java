/*
 * Retries login for a chosen saved account. It reports a retrylogin event tagged with the model's
 * loginType, then auto-logs-in that account with the same loginType.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.ChangeListener;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.login.LoginManager;
import com.elvano.sdk.platform.entity.Accounts;

class ChangeRetryLoginListener extends ChangeListener {
  final ChangeModel changeModel;

  ChangeRetryLoginListener(ChangeModel changeModel) {
    this.changeModel = changeModel;
  }

  @Override
  public void onClick(Accounts accounts) {
    EventReporter.reportLoginByType(changeModel.activity, changeModel.loginType, "重新登录", "retrylogin");
    LoginManager.getInstance().autoLoginAccount(changeModel.activity, accounts, changeModel.loginType);
  }
}
