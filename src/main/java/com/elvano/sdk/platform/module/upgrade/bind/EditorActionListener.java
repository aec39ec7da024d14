/*
 * Submits the phone field on an IME action. MobileBindStep.isValidPhone checks the number and
 * shows its own toasts on failure, and only a valid number reaches the listener.
 */
package com.elvano.sdk.platform.module.upgrade.bind;

import android.view.KeyEvent;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.NextClickListener;

class EditorActionListener implements TextView.OnEditorActionListener {
    final MobileBindStep owner;
    final NextClickListener listener;
    EditorActionListener(MobileBindStep owner, final NextClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String unreceivedNumber = owner.phoneInput.getText();
        if (owner.isValidPhone(unreceivedNumber)) {
            listener.onClick(unreceivedNumber);
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
