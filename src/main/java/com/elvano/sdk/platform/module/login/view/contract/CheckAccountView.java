/*
 * Contract for an account-checking view. It takes a check listener, a close listener and account
 * text, reports whether the account is valid and lets the caller enable or disable its button.
 */
package com.elvano.sdk.platform.module.login.view.contract;

import android.view.View;

import com.elvano.sdk.platform.callback.CheckAccountListener;

public interface CheckAccountView {
    void setCheckAccountListener(CheckAccountListener listener);

    void setAccountText(String tel);

    void setCloseListener(View.OnClickListener listener);

    boolean isAccountValid();

    void setButtonEnabled(boolean enabled);
}
