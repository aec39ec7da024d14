/*
 * Reports the other-login click event and opens the account view, passing the ChangeModel class
 * name; the isHasSdkAccount flag does not change what happens.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.OtherLoginListener;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.login.LoginManager;

class ChangeOtherLoginListener extends OtherLoginListener {
  final ChangeModel changeModel;

  ChangeOtherLoginListener(ChangeModel changeModel) {
    this.changeModel = changeModel;
  }

  @Override
  public void onClick(boolean isHasSdkAccount) {
    AnalysisReporter.getInstance()
        .reportLevel3("OtherLogin", "点击其他登录方式", "11.4.3");
    LoginManager.getInstance().showAccountView(changeModel.activity,
        "com.elvano.sdk.platform.module.login.ChangeModel");
  }
}
