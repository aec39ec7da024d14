/*
 * Validates the phone field of RebindCaptchaView before a send-code click reaches the callback:
 * empty input and numbers rejected by DeviceUtils each show a toast and stop there.
 */
package com.elvano.sdk.platform.module.upgrade.bind;

import android.view.View;

import com.elvano.sdk.platform.callback.ClickCallResultListener;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;

class RebindPhoneClickListener implements View.OnClickListener {

    final RebindCaptchaView outer;
    final ClickCallResultListener listener;

    RebindPhoneClickListener(RebindCaptchaView v, ClickCallResultListener l) {
        outer = v;
        listener = l;
    }

    @Override
    public void onClick(View v) {
        String phone = outer.phoneInput.getInputField().getText().toString();
        if (outer.phoneInput.getInputField().length() <= 0) {
            ToastUtils.showToast(outer.getContext(), "手机号不能为空");
            return;
        }
        // Spaces are removed only from this local copy for validation, so input like "138 0000
        // 1111" is checked as its digits alone.
        if (phone.contains(" ")) {
            phone = phone.replace(" ", "");
        }
        if (!DeviceUtils.isValidPhoneNumber(phone)) {
            ToastUtils.showToast(outer.getContext(), "请输入手机号");
            return;
        }
        // The callback gets phoneInput.getText(), not the stripped local string.
        listener.onClick(outer.phoneInput.getText());
    }
}
