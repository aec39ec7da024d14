/*
 * Contract for a toolbar-like view. Agree, login, register, forgot, phone, email and help each
 * take a plain click listener, while one SingleDataClickListener receives the data-carrying
 * clicks.
 */
package com.elvano.sdk.platform.module.login.view.contract;

import android.view.View;

import com.elvano.sdk.platform.callback.SingleDataClickListener;

public interface ToolbarView {
    void setSingleDataListener(SingleDataClickListener listener);

    void setOnAgreeClickListener(View.OnClickListener listener);

    void setOnLoginClickListener(View.OnClickListener listener);

    void setOnRegisterClickListener(View.OnClickListener listener);

    void setOnForgotClickListener(View.OnClickListener listener);

    void setOnPhoneClickListener(View.OnClickListener listener);

    void setOnEmailClickListener(View.OnClickListener listener);

    void setOnHelpClickListener(View.OnClickListener listener);
}
