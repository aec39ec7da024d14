/*
 * Click handler for the submit button that passes the panel's current name text, a fixed 1 and the
 * ID-number text to the SubRealListener.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;

import com.elvano.sdk.platform.callback.SubRealListener;

class SubmitClickListener implements View.OnClickListener {
    final RealNameAuthView owner;
    final SubRealListener listener;

    SubmitClickListener(RealNameAuthView realNameView, SubRealListener subRealListener) {
        owner = realNameView;
        listener = subRealListener;
    }

    @Override
    public void onClick(View v) {
        // Text is read at click time, so edits made after registration are included.
        listener.onClick(owner.nameInput.getText(), 1, owner.idCardInput.getText());
    }
}
