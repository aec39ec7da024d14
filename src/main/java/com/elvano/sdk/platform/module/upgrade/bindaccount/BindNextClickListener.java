/*
 * Click handler for BindCaptchaView's next button. It passes the entered code to the listener when
 * the code field has text; otherwise it shows a toast and goes no further.
 */
package com.elvano.sdk.platform.module.upgrade.bindaccount;

import android.view.View;

import com.elvano.sdk.platform.callback.ClickCallResultListener;
import com.elvano.sdk.platform.common.util.ToastUtils;

class BindNextClickListener implements View.OnClickListener {
    final BindCaptchaView owner;
    final ClickCallResultListener listener;

    BindNextClickListener(BindCaptchaView owner, ClickCallResultListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the length is checked here; the content and format of the code are not validated.
        if (owner.captchaInput.getEditText().length() > 0) {
            listener.onClick(owner.captchaInput.getInputText());
        } else {
            ToastUtils.showToast(owner.getContext(), "");
        }
    }
}
