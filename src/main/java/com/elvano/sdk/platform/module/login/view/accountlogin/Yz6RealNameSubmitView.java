package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.content.Context;

import com.elvano.sdk.platform.module.login.view.contract.RealNameSubmitView;

/**
 * Real-name step of the device login: the real-name form, whose switch-account button logs out.
 */
public class Yz6RealNameSubmitView extends RealNameAuthView implements RealNameSubmitView {

    public Yz6RealNameSubmitView(Context context) {
        super(context);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        submitLayout.setEnabled(enabled);
    }
}
