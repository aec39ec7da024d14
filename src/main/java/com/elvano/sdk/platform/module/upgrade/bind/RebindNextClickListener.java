/*
 * Checks the captcha field of RebindCaptchaView when the next button is clicked: empty shows a
 * toast and stops, anything else goes to the callback.
 */
package com.elvano.sdk.platform.module.upgrade.bind;

import android.view.View;

import com.elvano.sdk.platform.callback.ClickCallResultListener;
import com.elvano.sdk.platform.common.util.ToastUtils;

class RebindNextClickListener implements View.OnClickListener {

    final RebindCaptchaView outer;
    final ClickCallResultListener listener;

    RebindNextClickListener(RebindCaptchaView v, ClickCallResultListener l) {
        outer = v;
        listener = l;
    }

    @Override
    public void onClick(View v) {
        // Any non-zero length passes, including text of only spaces.
        if (outer.captchaInput.getInputField().length() <= 0) {
            ToastUtils.showToast(outer.getContext(), "请输入验证码");
            return;
        }
        listener.onClick(outer.captchaInput.getText());
    }
}
