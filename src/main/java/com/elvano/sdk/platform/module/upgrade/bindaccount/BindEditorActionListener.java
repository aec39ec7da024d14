/*
 * Handles the keyboard action on BindCaptchaView's code field. Text in the field goes to the
 * listener, and an empty field shows a toast instead.
 */
package com.elvano.sdk.platform.module.upgrade.bindaccount;

import android.view.KeyEvent;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.ClickCallResultListener;
import com.elvano.sdk.platform.common.util.ToastUtils;

class BindEditorActionListener implements TextView.OnEditorActionListener {
    final BindCaptchaView owner;
    final ClickCallResultListener listener;

    BindEditorActionListener(BindCaptchaView owner, ClickCallResultListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Any action ID and any key event trigger this check, because both parameters are ignored.
        if (owner.captchaInput.getEditText().length() > 0) {
            listener.onClick(owner.captchaInput.getInputText());
        } else {
            ToastUtils.showToast(owner.getContext(), "");
        }
        // Returning false leaves the action unconsumed, so the system's default handling still
        // runs after the callback.
        return false;
    }
}
