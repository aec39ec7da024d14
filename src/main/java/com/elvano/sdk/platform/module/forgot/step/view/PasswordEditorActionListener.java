/*
 * Keyboard action handler for the password field: for any action id it validates the password and
 * on success passes the text to the callback. It always returns false, so the event is not
 * consumed and default handling continues.
 */
package com.elvano.sdk.platform.module.forgot.step.view;

import android.view.KeyEvent;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.ButtonClickListener;

class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    final PasswordStepLayout layout;
    final ButtonClickListener listener;

    PasswordEditorActionListener(PasswordStepLayout layout, ButtonClickListener listener) {
        this.layout = layout;
        this.listener = listener;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (layout.validatePassword()) {
            if (listener != null) listener.onClick(layout.passwordInput.getText());
        }
        return false;
    }
}
