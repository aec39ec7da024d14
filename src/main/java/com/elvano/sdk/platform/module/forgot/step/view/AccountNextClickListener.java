/*
 * Click handler for the account step's next button; on each click it passes the captcha field's
 * text first and the phone field's text second to the supplied callback.
 */
package com.elvano.sdk.platform.module.forgot.step.view;

import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;

class AccountNextClickListener implements View.OnClickListener {
    final AccountStepLayout layout;
    final NextClickListener listener;

    AccountNextClickListener(AccountStepLayout layout, NextClickListener listener) {
        this.layout = layout;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(layout.captchaInput.getText(), layout.phoneInput.getText());
    }
}
