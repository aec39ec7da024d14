/*
 * Turns a click into a SingleDataClickListener call with an empty string. setPhoneSelectListener
 * attaches it to the PrivacyDialog, so the callback can tell dialog taps ("") from link taps
 * ("true").
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

import com.elvano.sdk.platform.callback.SingleDataClickListener;

class EmptyDataListener implements View.OnClickListener {
    final OneClickLoginView owner;
    final SingleDataClickListener listener;

    EmptyDataListener(OneClickLoginView owner, SingleDataClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick("");
    }
}
