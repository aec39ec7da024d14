/*
 * Click handler on the protection-tips screen for changing the bound mobile: it logs a level-3
 * analytics event, opens the bind dialog for the model's mobile with mode 5, then finishes the
 * activity.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.view.View;

import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.login.BindManager;

class ProtectTipsChangeMobileClickListener implements View.OnClickListener {
    /**
     * Supplies both the activity to launch from and close and the mobile number handed to the bind
     * dialog.
     */
    private final UpgradeProtectTipsModel model;

    ProtectTipsChangeMobileClickListener(UpgradeProtectTipsModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        AnalysisReporter.getInstance().reportLevel3("ClickChangeMobileAccount", "点击换绑手机号账号", "10.4.1");
        BindManager.getInstance().startDialog(model.activity, model.mobile, 5);
        model.activity.finish();
    }
}
