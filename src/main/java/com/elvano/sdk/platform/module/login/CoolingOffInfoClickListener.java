/*
 * Opens the cooling-off explanation. It reports three nested analytics levels, asks LoginManager
 * to show a dialog carrying the restore token and end time, and then finishes the current screen.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.login.LoginManager;

class CoolingOffInfoClickListener implements View.OnClickListener {
  final AccountDeleteModel deleteModel;

  CoolingOffInfoClickListener(AccountDeleteModel deleteModel) {
    this.deleteModel = deleteModel;
  }

  @Override
  public void onClick(View v) {
    // Codes 11, 11.5 and 11.5.2 each extend the previous one and are sent in that order.
    AnalysisReporter.getInstance().reportLevel1("Basic", "基础功能", "11");
    AnalysisReporter.getInstance().reportLevel2("AccountCoolingOff", "账号删除冷静期", "11.5");
    AnalysisReporter.getInstance()
        .reportLevel3("ClickDelAccountInstructions", "查看冷静期说明", "11.5.2");
    LoginManager.getInstance()
        .showDialog(deleteModel.activity, deleteModel.restoreToken, deleteModel.endTime);
    deleteModel.activity.finish();
  }
}
