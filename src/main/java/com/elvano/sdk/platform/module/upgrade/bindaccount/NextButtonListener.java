/*
 * Handles BindMobileView's next button. When the code field has text, it passes getInputText() to
 * the NextClickListener; otherwise it shows a toast. It applies the same check as
 * EditorActionListener.
 */
package com.elvano.sdk.platform.module.upgrade.bindaccount;

import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.util.ToastUtils;

class NextButtonListener implements View.OnClickListener {
    final BindMobileView owner;
    final NextClickListener listener;

    NextButtonListener(BindMobileView owner, NextClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (owner.mobileInput.getEditText().length() > 0) {
            listener.onClick(owner.mobileInput.getInputText());
        } else {
            ToastUtils.showToast(owner.getContext(), "");
        }
    }
}
