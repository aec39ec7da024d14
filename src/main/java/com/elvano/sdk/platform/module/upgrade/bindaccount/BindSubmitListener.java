/*
 * Checks BindCaptchaView's phone field when the send-code control is clicked. Empty or invalid
 * input shows a toast and stops; valid input is passed to the listener.
 */
package com.elvano.sdk.platform.module.upgrade.bindaccount;

import android.view.View;

import com.elvano.sdk.platform.callback.ClickCallResultListener;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;

class BindSubmitListener implements View.OnClickListener {
    final BindCaptchaView owner;
    final ClickCallResultListener listener;

    BindSubmitListener(BindCaptchaView owner, ClickCallResultListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        String phone = owner.mobileInput.getEditText().getText().toString();
        // This checks the raw length, so a field holding only spaces passes here and is left to
        // the stripping and isPhoneNumber steps below.
        if (owner.mobileInput.getEditText().length() <= 0) {
            ToastUtils.showToast(owner.getContext(), "手机号不能为空");
            return;
        }
        // Strips spaces before validation, so "123 4567" is checked as "1234567".
        if (phone.contains(" ")) {
            phone = phone.replace(" ", "");
        }
        if (!DeviceUtils.isPhoneNumber(phone)) {
            ToastUtils.showToast(owner.getContext(), "请输入手机号");
            return;
        }
        // The listener receives getInputText(), not the stripped string checked above, so that
        // method decides the exact value passed on.
        listener.onClick(owner.mobileInput.getInputText());
    }
}
