/*
 * Closes the code-entry screen. When an activity exists, it reports the close event for the
 * current mode (sequence ID or activation code) and finishes that activity.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.login.LoginManager;

class CDKeyCloseClickListener implements View.OnClickListener {
  final CDKeyModel cdKeyModel;

  CDKeyCloseClickListener(CDKeyModel cdKeyModel) {
    this.cdKeyModel = cdKeyModel;
  }

  @Override
  public void onClick(final View v) {
    if (cdKeyModel.activity != null) {
      if (cdKeyModel.sequenceMode) {
        AnalysisReporter.getInstance()
            .reportLevel3("CloseSequenceId", "关闭序列ID界面", "11.7.4");
      } else {
        AnalysisReporter.getInstance()
            .reportLevel3("CloseActivationCode", "关闭激活码页面", "11.2.2");
      }
      cdKeyModel.activity.finish();
    }
    // Logout is called outside the null check, so it runs with type 0 whether or not an activity
    // was present.
    LoginManager.getInstance().logout(cdKeyModel.activity, 0);
  }
}
