/*
 * Click handler that reports an analytics event, then asks LoginManager to restore the account
 * with the restore token and end time held by the shared AccountDeleteDetailsModel.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.login.LoginManager;

class AccountRestoreClickListener implements View.OnClickListener {
    final AccountDeleteDetailsModel model;

    AccountRestoreClickListener(AccountDeleteDetailsModel accountDeleteDetailsModel) {
        model = accountDeleteDetailsModel;
    }

    @Override
    public void onClick(View v) {
        AnalysisReporter.getInstance().reportLevel3("CloseDelAccountInstructions", "关闭冷静期说明页面", "11.5.6");
        // No callback is passed, so LoginManager alone handles the restore outcome.
        LoginManager.getInstance().restoreAccount(model.activity, model.restoreToken, model.endTime, null);
    }
}
