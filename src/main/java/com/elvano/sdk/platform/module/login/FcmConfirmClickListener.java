/*
 * Confirm button on the real-name intercept screen: it records an analytics event and closes the
 * activity, and does nothing else on this path.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.util.AnalysisReporter;

class FcmConfirmClickListener implements View.OnClickListener {
    final RealNameInterceptModel model;

    FcmConfirmClickListener(RealNameInterceptModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        AnalysisReporter.getInstance().reportLevel3("ConfirmFcm", "点击确认防沉迷按钮", "11.3.2");
        model.activity.finish();
    }
}
