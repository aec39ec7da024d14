/*
 * Contract for a password entry view. Callers set hints for the account and password fields,
 * toggle and clear handlers and a MobilePswClickListener. They can set and query whether the
 * password is shown and report a lock together with a client type.
 */
package com.elvano.sdk.platform.module.login.view.contract;

import android.view.View;

import com.elvano.sdk.platform.callback.MobilePswClickListener;

public interface PasswordView {
    void setOnClearClickListener(View.OnClickListener listener);

    void setMobilePswListener(MobilePswClickListener listener);

    void setPasswordHint(String hint);

    void setPasswordVisible(boolean visible);

    boolean isPasswordShown();

    void setAccountHint(String hint);

    void setOnToggleClickListener(View.OnClickListener listener);

    void onPasswordLocked(String clientType);
}
