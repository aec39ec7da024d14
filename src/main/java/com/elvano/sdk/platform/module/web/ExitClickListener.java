/*
 * Confirm-button handler of WebDialog. It runs the dialog's confirmListener when one is set,
 * dismisses the dialog, marks the pay flow finished, reports an unfinished-payment exit and
 * finishes the activity.
 */
package com.elvano.sdk.platform.module.web;

import android.app.Activity;
import android.view.View;

import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.login.PayManager;

class ExitClickListener implements View.OnClickListener{
    final WebDialog dialog;
    final Activity activity;

    ExitClickListener(WebDialog dialog,Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(dialog.confirmListener!=null){
            dialog.confirmListener.onConfirm();
        }
        // Dismissing before finish keeps the dialog's window from outliving its activity.
        dialog.dismiss();

        PayManager.notifyPayFinished();
        EventReporter.reportTopup(activity, "支付未完成退出", "close");
        activity.finish();
    }
}
