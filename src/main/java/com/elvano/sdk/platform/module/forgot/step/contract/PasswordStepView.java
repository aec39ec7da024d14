/*
 * Contract for the new-password step: shows the account, validates the password, sets the button
 * text, and wires the submit button and keyboard action callbacks.
 */
package com.elvano.sdk.platform.module.forgot.step.contract;

import com.elvano.sdk.platform.callback.ButtonClickListener;

/**
 * 设置密码阶段
 */
public interface PasswordStepView {

    void setEditorActionListener(ButtonClickListener listener);

    void showAccount(String account);

    boolean validatePassword();

    void setButtonListener(ButtonClickListener buttonClickListener);

    boolean isNumeric(String str);

    void setButtonText(String str);

}
