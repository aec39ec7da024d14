/*
 * Keyboard action handler for the phone field. It forwards the number only after isValidPhone
 * accepts it, and isValidPhone shows its own toast when it rejects one.
 */
package com.elvano.sdk.platform.module.upgrade.bindaccount;

import android.view.KeyEvent;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.NextClickListener;

class RebindEditorActionListener implements TextView.OnEditorActionListener {

    final RebindMobileView owner;
    final NextClickListener listener;

    RebindEditorActionListener(RebindMobileView owner, NextClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String phone = owner.mobileInput.getInputText();
        if (owner.isValidPhone(phone)) {
            listener.onClick(phone);
        }
        // Returning false leaves the event unconsumed, so the editor's default handling of the
        // action still runs.
        return false;
    }
}
