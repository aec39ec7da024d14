/*
 * Handles taps on the privacy-policy link of the select-login screen. The clickLoginPrivacy event
 * is reported only when the data string is exactly "true". The login policy URL from the SDK
 * config is then shown through SdkBaseProxy under the Privacy tag.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.login.SdkBaseProxy;
import com.elvano.sdk.platform.entity.InitConfig;

class SelectPrivacyLinkListener implements SingleDataClickListener {
  final SelectModelNew selectModel;

  SelectPrivacyLinkListener(SelectModelNew selectModel) {
    this.selectModel = selectModel;
  }

  @Override
  public void onClick(String data) {
    if ("true".equals(data)) {
      LoginEventReporter.getInstance().reportPrivacy("clickLoginPrivacy", false, false);
    }
    InitConfig policy = SdkConfigManager.getInstance().getLoginPolicy();
    // If the config holds no login policy, no page opens, but the event has already been reported.
    if (policy != null) {
      SdkBaseProxy.getInstance().show(selectModel.activity, policy.getValue(), false, -1, "show", true, "Privacy");
    }
  }
}
