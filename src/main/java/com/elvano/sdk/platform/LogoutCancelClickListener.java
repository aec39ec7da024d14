/*
 * Click handler for cancelling logout. It only closes the dialog and records a CancelLogout
 * analytics event.
 */
package com.elvano.sdk.platform;

import android.view.View;

import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.module.login.view.contract.DialogView;

/**
 * 取消注销
 */
class LogoutCancelClickListener implements View.OnClickListener {
    final SdkManager manager;
    final DialogView dialog;

    LogoutCancelClickListener(SdkManager manager, DialogView dialog){
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        // Level-three analytics code 11.6.2 pairs with 11.6.1 sent by LogoutConfirmClickListener
        // for the confirm choice.
        AnalysisReporter.getInstance().reportLevel3("CancelLogout", "取消登出", "11.6.2");
    }
}
