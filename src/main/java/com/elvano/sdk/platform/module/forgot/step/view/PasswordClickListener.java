/*
 * Click handler for the submit button: it runs validatePassword, which shows its own toast on
 * failure. Only on success does it pass the password text to the callback, if one was given.
 */
package com.elvano.sdk.platform.module.forgot.step.view;

import android.view.View;

import com.elvano.sdk.platform.callback.ButtonClickListener;

class PasswordClickListener implements View.OnClickListener {
    final PasswordStepLayout layout;
    final ButtonClickListener listener;

    PasswordClickListener(PasswordStepLayout layout, ButtonClickListener listener) {
        this.layout = layout;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (layout.validatePassword()) {
            if (listener != null)
                listener.onClick(layout.passwordInput.getText());
        }
    }
}
