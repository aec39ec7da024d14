/*
 * Confirms a scanned QR login with the stored scan result, records the event and closes the QR
 * screen.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.login.LoginManager;

class QrLoginScanClickListener implements View.OnClickListener {
    final QRLoginModel model;

    QrLoginScanClickListener(QRLoginModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        AnalysisReporter.getInstance().reportLevel3("QrLogin", "扫码登录", "11.1.1");
        // model.qrResult must already be set when this button is tapped; it is passed on as is.
        LoginManager.getInstance().confirmQrLogin(model.qrResult);
        model.activity.finish();
    }
}
