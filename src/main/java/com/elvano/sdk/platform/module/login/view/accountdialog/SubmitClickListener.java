/*
 * Click handler for the real-name submit button; it forwards the current name and ID text to a
 * SubRealListener.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

import com.elvano.sdk.platform.callback.SubRealListener;

class SubmitClickListener implements View.OnClickListener {
    final RealNameAuthView owner;
    final SubRealListener listener;

    SubmitClickListener(RealNameAuthView realNameAuthView, SubRealListener subRealListener) {
        owner = realNameAuthView;
        listener = subRealListener;
    }

    @Override
    public void onClick(View v) {
        // Reads both inputs at click time, so the latest text is sent.
        listener.onClick(owner.nameInput.getInputText(), 1, owner.idCardInput.getInputText());
    }
}
