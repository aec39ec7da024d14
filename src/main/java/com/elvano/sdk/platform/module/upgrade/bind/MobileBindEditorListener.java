/*
 * Handles the keyboard action on the captcha field of MobileBindView: an empty field shows a
 * toast, otherwise the entered code goes to the NextClickListener.
 */
package com.elvano.sdk.platform.module.upgrade.bind;

import android.view.KeyEvent;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.util.ToastUtils;

class MobileBindEditorListener implements TextView.OnEditorActionListener {

    final MobileBindView outer;
    final NextClickListener listener;


    MobileBindEditorListener(MobileBindView v, NextClickListener l) {
        outer = v;
        listener = l;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (outer.captchaInput.getInputField().length() <= 0) {
            ToastUtils.showToast(outer.getContext(), "请输入验证码");
            return false;
        }
        listener.onClick(outer.captchaInput.getText());
        // Returns false in both branches, so the action is never reported as consumed and the
        // framework may still apply its default handling.
        return false;
    }
}
