/*
 * Next-step action of PhoneLoginView. It validates phone and code through DeviceUtils, requires
 * that a code was requested first, and runs checkAccount("next"). Only then does it hand the code
 * and phone to NextClickListener.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;

class NextButtonClickListener implements View.OnClickListener {
    final PhoneLoginView form;
    final NextClickListener listener;

    NextButtonClickListener(PhoneLoginView phoneLoginView, NextClickListener listener) {
        form = phoneLoginView;
        this.listener = listener;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        String phone = form.phoneInput.getInputText();
        if (!DeviceUtils.isPhoneValid(form.context, phone)) {
            return;
        }
        String code = form.codeInput.getInputText();
        if (!DeviceUtils.isCodeValid(form.context, code)) {
            return;
        }
        // While loginRequested is false, the user gets a toast and nothing is sent.
        if (!form.loginRequested) {
            ToastUtils.showToast(form.context, "请先获取验证码");
            return;
        }
        if (form.checkAccount("next")) {
            // The arguments go code first and phone second.
            listener.onClick(code, phone);
        }
    }
}
