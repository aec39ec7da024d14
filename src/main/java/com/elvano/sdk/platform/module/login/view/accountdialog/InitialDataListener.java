/*
 * Sends an empty string to a SingleDataClickListener on click. setAccountSelectListener installs
 * it as the PrivacyDialog's user-privacy listener, while the AgreementView path of that listener
 * sends "true".
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

import com.elvano.sdk.platform.callback.SingleDataClickListener;

class InitialDataListener implements View.OnClickListener {
    final OneClickLoginView owner;
    final SingleDataClickListener listener;

    InitialDataListener(OneClickLoginView owner, SingleDataClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick("");
    }
}
