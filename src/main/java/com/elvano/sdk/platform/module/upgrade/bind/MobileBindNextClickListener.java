/*
 * Guards the next button of MobileBindView: when the captcha field is empty it shows a toast and
 * stops, otherwise it passes the captcha text to the NextClickListener.
 */
package com.elvano.sdk.platform.module.upgrade.bind;

import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.util.ToastUtils;

class MobileBindNextClickListener implements View.OnClickListener {

    final MobileBindView outer;
    final NextClickListener listener;

    MobileBindNextClickListener(MobileBindView v, NextClickListener l) {
        outer = v;
        listener = l;
    }

    @Override
    public void onClick(View v) {
        // Only the raw length is checked, so a field holding just spaces still passes.
        if (outer.captchaInput.getInputField().length() <= 0) {
            ToastUtils.showToast(outer.getContext(), "请输入验证码");
            return;
        }
        listener.onClick(outer.captchaInput.getText());
    }
}
