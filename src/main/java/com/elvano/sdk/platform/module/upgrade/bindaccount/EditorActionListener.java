/*
 * Handles the keyboard action on BindMobileView's code field. Text in the field is passed to the
 * NextClickListener, and an empty field shows a toast instead.
 */
package com.elvano.sdk.platform.module.upgrade.bindaccount;

import android.view.KeyEvent;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.util.ToastUtils;

class EditorActionListener implements TextView.OnEditorActionListener {
    final BindMobileView owner;
    final NextClickListener listener;

    EditorActionListener(BindMobileView owner, NextClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Every action ID and key event reaches this check, because both parameters are ignored.
        if (owner.mobileInput.getEditText().length() > 0) {
            listener.onClick(owner.mobileInput.getInputText());
        } else {
            ToastUtils.showToast(owner.getContext(), "");
        }
        // Returning false leaves the action unconsumed, so the default handling still runs after
        // the callback.
        return false;
    }
}
