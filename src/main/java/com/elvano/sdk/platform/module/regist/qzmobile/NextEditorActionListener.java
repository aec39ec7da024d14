/*
 * Keyboard-action handler for the phone field of QzMobileRegisterView: it validates the typed
 * number through the owner and forwards the number to the next-step listener only if it is valid.
 */
package com.elvano.sdk.platform.module.regist.qzmobile;

import android.view.KeyEvent;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.NextClickListener;

class NextEditorActionListener implements TextView.OnEditorActionListener {
    final QzMobileRegisterView owner;
    final NextClickListener listener;

    NextEditorActionListener(QzMobileRegisterView owner, NextClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String mobile = owner.phoneInput.getInputText();
        if (owner.validatePhone(mobile)) {
            listener.onClick(mobile);
        }
        // Returning false leaves the action unconsumed, so the default IME handling still runs.
        return false;
    }
}
