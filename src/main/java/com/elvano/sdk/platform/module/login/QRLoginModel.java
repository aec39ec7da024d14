/*
 * Shows the QR login view and pushes this class name onto SdkActivityStack. It keeps the qr_result
 * extra, and gives this model to the scan and other-account listeners on the primary and secondary
 * buttons.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.login.SdkActivityStack;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.login.view.contract.ActionPairView;

public class QRLoginModel extends BaseModel2 {

    private ActionPairView actionPairView;
    /**
     * Package-private so the listeners holding this model can read it; it is null when the
     * qr_result extra is absent.
     */
    String qrResult;

    public QRLoginModel(SdkActivity activity, Intent args) {
        SdkActivityStack.getInstance().push("com.elvano.sdk.platform.module.login.QRLoginModel");
        this.activity = activity;
        actionPairView = ViewFactory.getInstance().createQrLoginLayout(this.activity);
        this.activity.setContentView((View) actionPairView);
        qrResult = args.getStringExtra("qr_result");
        actionPairView.setOnPrimaryClickListener(new QrLoginScanClickListener(this));
        actionPairView.setOnSecondaryClickListener(new QrOtherAccountClickListener(this));

    }

}
