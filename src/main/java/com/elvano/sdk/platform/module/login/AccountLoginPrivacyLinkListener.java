/*
 * Handles taps on the user-agreement link of the account screen. The clickLoginUserPrivacy event
 * is reported only when the data string is exactly "true". The contract URL from the SDK config is
 * then shown through SdkBaseProxy under the LoginPrivacy tag.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.login.SdkBaseProxy;
import com.elvano.sdk.platform.entity.InitConfig;

class AccountLoginPrivacyLinkListener implements SingleDataClickListener {
  final AccountModel accountModel;

  AccountLoginPrivacyLinkListener(AccountModel accountModel) {
    this.accountModel = accountModel;
  }

  @Override
  public void onClick(String data) {
    if ("true".equals(data)) {
      LoginEventReporter.getInstance().reportPrivacy("clickLoginUserPrivacy", false, false);
    }
    InitConfig policy = SdkConfigManager.getInstance().getContractUrl();
    // If the config holds no contract URL, no page opens, but the event has already been reported.
    if (policy != null) {
      SdkBaseProxy.getInstance().show(accountModel.activity, policy.getValue(), false, -1, "show", true, "LoginPrivacy");
    }
  }
}
