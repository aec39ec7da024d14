/*
 * Closes the user center when its close button is tapped. If the context is an Activity, it
 * reports a close event, clears the SDK activity stack and finishes that Activity; with any other
 * Context the tap does nothing.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.login.SdkActivityStack;

class CloseCenterClickListener implements View.OnClickListener {


    final UserCenterView centerView;
    final Context context;

    CloseCenterClickListener(UserCenterView centerView, Context context) {
        this.centerView = centerView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (context instanceof Activity) {
            AnalysisReporter.getInstance().reportLevel3("ClosePersonalCenter", "关闭个人中心", "8.2.2");
            SdkActivityStack.getInstance().clear();
            Activity activity = (Activity) context;
            activity.finish();
        }
    }

}
