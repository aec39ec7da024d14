/*
 * Contract for a form that takes account, password and phone values in one call and has a next
 * button the caller can enable or disable.
 */
package com.elvano.sdk.platform.module.login.view.contract;

import android.view.View;

public interface InputFormView {
    void setOnNextClickListener(View.OnClickListener listener);

    void fillInputs(String account, String password, String phone);

    void setNextEnabled(boolean enabled);
}
