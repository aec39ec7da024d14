/*
 * Declares a rebind panel driven by NextClickListener callbacks, adding text setters, an input
 * enable switch and a phone check that returns whether a string is valid.
 */
package com.elvano.sdk.platform.module.upgrade.contract;

import android.app.Activity;

import com.elvano.sdk.platform.callback.NextClickListener;

public interface RebindContract {
    void bindEditorNextListener(Activity activity, NextClickListener callListener);

    void bindNextButtonListener(NextClickListener callListener);

    void stopCaptchaTimer();

    void setCaptchaSendListener(NextClickListener callListener);

    void setUnreceivedText(String value);

    void setButtonText(String text);

    void setInputEnabled(boolean enabled);

    boolean isValidPhone(String phone);
}
