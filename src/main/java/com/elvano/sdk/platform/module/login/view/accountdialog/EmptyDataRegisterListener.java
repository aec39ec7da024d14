/*
 * Sends an empty string to a SingleDataClickListener on click. setAreaSelectListener installs it
 * as the PrivacyDialog's operator-privacy listener, in contrast to the "true" sent from the
 * AgreementView.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

import com.elvano.sdk.platform.callback.SingleDataClickListener;

class EmptyDataRegisterListener implements View.OnClickListener {
    final OneClickLoginView owner;
    final SingleDataClickListener listener;
    EmptyDataRegisterListener(OneClickLoginView owner, SingleDataClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }
    @Override
    public void onClick(View v) {
        listener.onClick("");
    }
}
