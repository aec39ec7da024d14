/*
 * Declares the rebind captcha panel's hooks, implemented by RebindCaptchaView, where each callback
 * is a ClickCallResultListener receiving entered text.
 */
package com.elvano.sdk.platform.module.upgrade.contract;

import android.app.Activity;

import com.elvano.sdk.platform.callback.ClickCallResultListener;

public interface RebindCaptchaContract {
    void bindEditorNextListener(Activity activity, ClickCallResultListener callListener);

    void bindNextButtonListener(ClickCallResultListener callListener);

    void stopCaptchaTimer();

    void setCaptchaSendListener(ClickCallResultListener callListener);
}
