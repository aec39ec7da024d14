/*
 * Handles the other-account choice on the QR login screen. It records an event, logs out through
 * LoginManager and closes the screen.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.login.LoginManager;

class QrOtherAccountClickListener implements View.OnClickListener {
    final QRLoginModel model;

    QrOtherAccountClickListener(QRLoginModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        AnalysisReporter.getInstance().reportLevel3("QrCodeOtherAccount", "使用其他账号登录", "11.1.4");
        // Logs out without confirming model.qrResult, then closes the QR screen.
        LoginManager.getInstance().logout(model.activity, 0);
        // Unlike CancelLoginClickListener, it opens no account view before finishing.
        model.activity.finish();
    }
}
