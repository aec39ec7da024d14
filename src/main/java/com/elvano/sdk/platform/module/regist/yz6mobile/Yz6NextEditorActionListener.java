/*
 * Keyboard-action handler for the phone field of Yz6MobileRegisterView: it validates the current
 * text through the owner and passes the number to the next-step listener only when it is valid.
 */
package com.elvano.sdk.platform.module.regist.yz6mobile;

import android.view.KeyEvent;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.NextClickListener;

class Yz6NextEditorActionListener implements TextView.OnEditorActionListener {
    final Yz6MobileRegisterView owner;
    final NextClickListener listener;

    Yz6NextEditorActionListener(Yz6MobileRegisterView owner, NextClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String mobile = owner.phoneInput.getText();
        if (owner.validatePhone(mobile)) {
            listener.onClick(mobile);
        }
        // False leaves the action unconsumed, so the system's default IME behaviour still happens.
        return false;
    }
}
