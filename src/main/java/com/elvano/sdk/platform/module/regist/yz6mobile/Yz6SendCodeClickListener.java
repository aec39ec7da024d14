/*
 * Send-code handler for Yz6MobileRegisterView: it checks the phone field and, when the number
 * looks acceptable, hands it to the listener so a code can be requested.
 */
package com.elvano.sdk.platform.module.regist.yz6mobile;

import android.view.View;

import com.elvano.sdk.platform.callback.ClickCallResultListener;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;

class Yz6SendCodeClickListener implements View.OnClickListener {
    final Yz6MobileRegisterView owner;
    final ClickCallResultListener listener;

    Yz6SendCodeClickListener(Yz6MobileRegisterView owner, ClickCallResultListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        String mobile = owner.phoneInput.getText();
        // Checks the input field's length directly; an empty field shows its own toast and returns
        // before any format check.
        if (owner.phoneInput.getInputField().length() <= 0) {
            ToastUtils.showToast(owner.getContext(), "手机号不能为空");
            return;
        }
        // These checks send no analytics event and have no minimum-length step, unlike
        // validatePhone.
        if (!DeviceUtils.isPhoneNumber(mobile)) {
            ToastUtils.showToast(owner.getContext(), "请输入手机号");
            return;
        }
        listener.onClick(owner.phoneInput.getText());
    }
}
