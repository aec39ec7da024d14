/*
 * On the account-deletion cooling-off screen, reports the continue-to-login event and refreshes
 * the session with the model's restore token.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.login.LoginManager;

class ContinueLoginClickListener implements View.OnClickListener {
  final AccountDeleteModel deleteModel;

  ContinueLoginClickListener(AccountDeleteModel deleteModel) {
    this.deleteModel = deleteModel;
  }

  @Override
  public void onClick(View v) {
    AnalysisReporter.getInstance()
        .reportLevel3("ContinueToLogin", "点击登录解除冷静期", "11.5.4");
    LoginManager.getInstance().refreshSession(deleteModel.activity, deleteModel.restoreToken);
  }
}
