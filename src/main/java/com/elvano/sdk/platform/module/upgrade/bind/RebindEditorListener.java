/*
 * Handles the keyboard Done action on the captcha field of RebindCaptchaView, showing a toast for
 * an empty field and otherwise passing the code to the callback.
 */
package com.elvano.sdk.platform.module.upgrade.bind;

import android.view.KeyEvent;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.ClickCallResultListener;
import com.elvano.sdk.platform.common.util.ToastUtils;

class RebindEditorListener implements TextView.OnEditorActionListener {

    final RebindCaptchaView outer;
    final ClickCallResultListener listener;

    RebindEditorListener(RebindCaptchaView v, ClickCallResultListener l) {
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
        // Returns false either way, so the action is not reported as consumed.
        return false;
    }
}
