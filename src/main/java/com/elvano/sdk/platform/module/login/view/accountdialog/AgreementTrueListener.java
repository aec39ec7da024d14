/*
 * Turns a click into a SingleDataClickListener call with "true". setPhoneSelectListener attaches
 * it to the AgreementView's policy link, while the PrivacyDialog side of that listener sends "".
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

import com.elvano.sdk.platform.callback.SingleDataClickListener;

class AgreementTrueListener implements View.OnClickListener {
    final OneClickLoginView owner;
    final SingleDataClickListener listener;

    AgreementTrueListener(OneClickLoginView owner, SingleDataClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick("true");
    }
}
