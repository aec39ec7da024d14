/*
 * Turns a click into a SingleDataClickListener call with "true". setAccountSelectListener attaches
 * it to the AgreementView's agreement link, while the dialog side of the same listener receives
 * "".
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

import com.elvano.sdk.platform.callback.SingleDataClickListener;

class AgreementDataListener implements View.OnClickListener {
    final OneClickLoginView owner;
    final SingleDataClickListener listener;

    AgreementDataListener(OneClickLoginView owner, SingleDataClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick("true");
    }
}
