package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.content.Context;

import com.elvano.sdk.platform.module.login.view.contract.RealNameSubmitView;

/**
 * Real-name step of the device login: the real-name form, whose switch-account button logs out.
 */
public class QzRealNameSubmitView extends RealNameAuthView implements RealNameSubmitView {

    public QzRealNameSubmitView(Context context) {
        super(context);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
    }
}
