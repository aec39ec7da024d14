/*
 * Toggle-icon handler for the password field: status 1 shows the text in plain form through
 * HideReturnsTransformationMethod. Any other status masks it again with
 * PasswordTransformationMethod.
 */
package com.elvano.sdk.platform.module.forgot.step.view;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.elvano.sdk.platform.common.view.agreement.EditInputView;

class PasswordVisibilityListener implements EditInputView.OnIconClickListener {
    final PasswordStepLayout layout;

    PasswordVisibilityListener(PasswordStepLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onIconClick(int status) {
        layout.passwordInput.getInputField().setTransformationMethod(
                1 == status ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
    }
}
