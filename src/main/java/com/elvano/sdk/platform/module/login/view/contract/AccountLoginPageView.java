/*
 * Contract for an account login page. Callers register login, data-click, account-selection,
 * login-button, register and forgot-password handlers, and push account, password and hint text
 * in. They can also read back the entered account and whether remembering is on.
 */
package com.elvano.sdk.platform.module.login.view.contract;

import android.view.View;

import com.elvano.sdk.platform.callback.LoginListener;
import com.elvano.sdk.platform.callback.SingleDataClickListener;

public interface AccountLoginPageView {
    void setLoginListener(LoginListener listener);

    void setSingleDataListener(SingleDataClickListener listener);

    /**
     * Takes a boxed Boolean, so null can be passed here, unlike the primitive flags of
     * setBackVisible and setEditable.
     */
    void setRememberFlag(Boolean flag);

    void setBackVisible(boolean visible);

    String getAccount();

    void setAccountSelectListener(SingleDataClickListener listener);

    boolean isRemembered();

    void setLoginClickListener(View.OnClickListener listener);

    void setAccountText(String accountInfo);

    void setRegisterClickListener(View.OnClickListener listener);

    void setPasswordText(String pwd);

    void setForgotClickListener(View.OnClickListener listener);

    void setHintText(String desc);

    void setEditable(boolean editable);
}
