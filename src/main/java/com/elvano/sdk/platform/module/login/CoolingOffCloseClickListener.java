/*
 * Closes the cooling-off screen. It reports the close event and shows the account login view with
 * a null second argument. The current activity is finished only after the account view has been
 * requested from it.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Context;
import android.view.View;

import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.login.LoginManager;

class CoolingOffCloseClickListener implements View.OnClickListener {
  final AccountDeleteModel deleteModel;

  CoolingOffCloseClickListener(AccountDeleteModel deleteModel) {
    this.deleteModel = deleteModel;
  }

  @Override
  public void onClick(View v) {
    AnalysisReporter.getInstance()
        .reportLevel3("CloseAccountCoolingOff", "关闭冷静期界面", "11.5.7");
    LoginManager.getInstance().showAccountView((Context) deleteModel.activity, (String) null);
    deleteModel.activity.finish();
  }
}
