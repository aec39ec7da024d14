/*
 * Turns a click into a SingleDataClickListener call with "true". setAreaSelectListener attaches it
 * to the AgreementView's privacy link, while the PrivacyDialog's operator-privacy side sends ""
 * instead.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

import com.elvano.sdk.platform.callback.SingleDataClickListener;

class AgreementTrueRegisterListener implements View.OnClickListener {
    final OneClickLoginView owner;
    final SingleDataClickListener listener;
    AgreementTrueRegisterListener(OneClickLoginView owner, SingleDataClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }
    @Override
    public void onClick(View v) {
        listener.onClick("true");
    }
}
