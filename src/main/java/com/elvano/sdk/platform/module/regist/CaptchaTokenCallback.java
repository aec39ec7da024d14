/*
 * Last step of the send-code chain: it stores the returned token on RegistMobileModel, where
 * requestSmsCode later passes it on, and starts the view's countdown; errors are ignored.
 */
package com.elvano.sdk.platform.module.regist;

import com.elvano.sdk.platform.common.view.sendcode.Callback2;

class CaptchaTokenCallback extends Callback2<String> {
    final CaptchaVerifyListener parent;

    CaptchaTokenCallback(CaptchaVerifyListener verifyListener) {
        parent = verifyListener;
    }

    @Override
    public void onSuccess(String captchaToken) {
        parent.parent.model.captchaToken = captchaToken;
        parent.parent.model.view.startCountdown();
    }

    @Override
    public void onError(int errCode) {

    }
}
