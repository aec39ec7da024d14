/*
 * Closes the user center when its close button is tapped. If the context is an Activity, it
 * reports a close event, clears the SDK activity stack and finishes that Activity; otherwise the
 * tap does nothing.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.login.SdkActivityStack;

class CloseButtonClickListener implements View.OnClickListener {

    final UserCenterView userCenter;

    final Context context;

    CloseButtonClickListener(UserCenterView userCenter, Context context) {
        this.userCenter = userCenter;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (context instanceof Activity) {
            AnalysisReporter.getInstance().reportLevel3(
                    "ClosePersonalCenter", "\u5173\u95ed\u4e2a\u4eba\u4e2d\u5fc3", "8.2.2");
            SdkActivityStack.getInstance().clear();
            ((Activity) context).finish();
        }
    }
}
