/*
 * Click handler for confirming logout. It closes the dialog and runs the caller's
 * SingleClickListener. It then records the confirmation twice, once with AnalysisReporter and once
 * with EventReporter as a float event.
 */
package com.elvano.sdk.platform;

import android.content.Context;
import android.view.View;

import com.elvano.sdk.platform.callback.SingleClickListener;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.module.login.view.contract.DialogView;

/**
 * 确认注销
 */
class LogoutConfirmClickListener implements View.OnClickListener {
    final SdkManager manager;
    final DialogView dialog;
    final SingleClickListener listener;
    final Context context;

    LogoutConfirmClickListener(SdkManager manager, DialogView dialog,
                               SingleClickListener listener, Context context){
        this.manager = manager;
        this.dialog = dialog;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        // The caller-supplied listener runs before both reports, so an exception thrown from it
        // means neither report is sent.
        listener.onClick();
        AnalysisReporter.getInstance().reportLevel3("ConfirmLogout", "确认登出", "11.6.1");
        // Float event tagged signout, sent with the context given at construction rather than the
        // clicked view's.
        EventReporter.reportFloat(context, "注销", "signout");
    }
}
