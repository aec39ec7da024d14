/*
 * Contract for a login page with many entry points. Agreement, privacy, policy, service, code,
 * help, register and forgot actions are set as plain click listeners. Data selection goes through
 * SingleDataClickListener and next steps through NextClickListener. Callers read the account and
 * password, set the account text, clear fields, enable buttons, check an account string and close
 * the page.
 */
package com.elvano.sdk.platform.module.login.view.contract;

import android.app.Activity;
import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.callback.SingleDataClickListener;

public interface LoginPageView {
    void setOnAgreeClickListener(View.OnClickListener listener);

    void clearFields();

    void setOnPrivacyClickListener(View.OnClickListener listener);

    String getAccount();

    void closePage();

    String getPassword();

    void setButtonsEnabled(boolean enabled);

    void setSingleDataListener(SingleDataClickListener listener);

    void setSecondaryDataListener(SingleDataClickListener listener);

    void setNextListener(NextClickListener listener);

    void setAccountText(String account);

    void setOnPolicyClickListener(View.OnClickListener listener);

    void setNextCallback(NextClickListener listener);

    /**
     * Unlike setNextListener and setNextCallback, this takes an Activity along with the listener
     * in order to show the next step.
     */
    void showNextStep(Activity activity, NextClickListener listener);

    void setOnCodeClickListener(View.OnClickListener listener);

    void setOnServiceClickListener(View.OnClickListener listener);

    void setPhoneDataListener(SingleDataClickListener listener);

    /**
     * Returns a boolean verdict on the given string, so callers can branch on the result.
     */
    boolean checkAccount(String email);

    void setOnHelpClickListener(View.OnClickListener listener);

    void setOnRegisterClickListener(View.OnClickListener listener);

    void setOnForgotClickListener(View.OnClickListener listener);

    void setBackVisible(boolean visible);
}
