/*
 * Updates the strength row as the password is typed. An empty field shows the rule hint and hides
 * the row; otherwise the row is shown and CheckUtil.passwordStrength picks weak, medium or strong.
 * Each level sets the coloured level character of the left label, the advice in the right label,
 * and the level of the bar.
 */
package com.elvano.sdk.platform.module.forgot.step.view;

import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.CheckUtil;
import com.elvano.sdk.platform.common.view.agreement.EditInputView;

class PasswordStrengthWatcher implements TextWatcher {
    final PasswordStepLayout layout;
    final EditInputView input;
    /**
     * The left label of the strength row, not the layout's title; hintLabel is the right advice
     * label.
     */
    final TextView strengthLabel;
    final TextView hintLabel;
    final StrengthBarView strengthBar;
    private String currentText;

    PasswordStrengthWatcher(PasswordStepLayout layout, EditInputView input, TextView strengthLabel, TextView hintLabel, StrengthBarView strengthBar) {
        this.layout = layout;
        this.input = input;
        this.strengthLabel = strengthLabel;
        this.hintLabel = hintLabel;
        this.strengthBar = strengthBar;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Reads the field through the EditInputView rather than the s argument.
        currentText = input.getText();
        // Returning early keeps the labels and the bar at their last values while the row is
        // hidden.
        if (TextUtils.isEmpty(currentText)) {
            layout.hintView.setVisibility(View.VISIBLE);
            layout.strengthLayout.setVisibility(View.GONE);
            return;
        } else {
            layout.hintView.setVisibility(View.GONE);
            layout.strengthLayout.setVisibility(View.VISIBLE);
        }

        SpannableString spanString;
        // passwordStrength may be called up to three times per change; a result other than 1, 2 or
        // 3 leaves the labels and the bar as they were.
        if (1 == CheckUtil.passwordStrength(currentText)) {
            spanString = new SpannableString("密码强度：弱");
            // Indices 5 to 6 colour only the level character after the five-character prefix
            // 密码强度：.
            spanString.setSpan(new ForegroundColorSpan(0xFFF53D3D), 5, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            strengthLabel.setText(spanString);
            hintLabel.setText("（试试字母、数字、符号混搭）");
            strengthBar.setLevel(1);
        } else if (2 == CheckUtil.passwordStrength(currentText)) {
            spanString = new SpannableString("密码强度：中");
            spanString.setSpan(new ForegroundColorSpan(0xFFFFAE12), 5, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            strengthLabel.setText(spanString);
            hintLabel.setText("（试试字母、数字、符号混搭）");
            strengthBar.setLevel(2);
        } else if (3 == CheckUtil.passwordStrength(currentText)) {
            spanString = new SpannableString("密码强度：强");
            spanString.setSpan(new ForegroundColorSpan(0xFF24C58E), 5, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            strengthLabel.setText(spanString);
            hintLabel.setText("（请牢记您的密码）");
            strengthBar.setLevel(3);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
