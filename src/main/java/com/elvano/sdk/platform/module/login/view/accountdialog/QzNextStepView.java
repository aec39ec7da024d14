/*
 * Shows the phone check used to manage login devices: a phone input with a prefix icon, a code
 * input with a trailing send button, and a confirm button. Every click lands in onClick. The
 * confirm button passes the typed number and code to nextListener. Any other click that reaches
 * onClick passes the number alone to submitListener; this view is handed to the code input as its
 * send-code listener. After sending the code, the caller calls startCountdown, which uses the same
 * COUNTDOWN_KEY given at setup.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.view.input.BasePopupView;
import com.elvano.sdk.platform.common.view.input.QzXButton;
import com.elvano.sdk.platform.common.view.input.VerifyCodeInputView;
import com.elvano.sdk.platform.module.login.view.contract.NextStepView;

/**
 * Phone check of the login-device management: the bound number, an SMS code with its send button
 * and countdown, and a confirm button. The send button hands the number to the submit listener,
 * the confirm button hands number and code to the next listener.
 */
public class QzNextStepView extends BasePopupView implements NextStepView, View.OnClickListener {
    /**
     * This one key is passed both to setSendCodeListener and to startCountdown; changing it in one
     * place without the other splits the two.
     */
    static final String COUNTDOWN_KEY = "captcha_time_login_management";

    VerifyCodeInputView phoneInput;
    VerifyCodeInputView codeInput;
    QzXButton confirmButton;
    NextClickListener nextListener;
    NextClickListener submitListener;

    public QzNextStepView(Context context) {
        super(context);
        setBackVisible(false);
    }

    @Override
    public View createContentView(Context context, String... obj) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        phoneInput = new VerifyCodeInputView(context, 0);
        phoneInput.setInputHint("请输入手机号");
        // The first input is the number field, switched to phone mode; only the second input gets
        // the trailing send button.
        phoneInput.setPhoneMode(true);
        phoneInput.addPrefixIcon(context, IconPaths.getSelectModelPhoneIconPath());
        container.addView(phoneInput, rowParams(context, 20));
        codeInput = new VerifyCodeInputView(context, 0);
        codeInput.setInputHint("请输入验证码");
        codeInput.addPrefixIcon(context, IconPaths.getSelectModelCodeIconPath());
        codeInput.addTrailingButton(context, "获取验证码");
        codeInput.setSendCodeListener(context, COUNTDOWN_KEY, this);
        container.addView(codeInput, rowParams(context, 10));
        confirmButton = new QzXButton(context);
        confirmButton.setText("验证并登录");
        confirmButton.setOnClickListener(this);
        container.addView(confirmButton);
        return container;
    }

    /**
     * Returns a full-width, wrap-height row whose top margin is topDp converted through
     * DensityUtil.dpToPx. For example, 20 gives the phone row its gap and 10 gives the code row
     * its gap.
     */
    private LinearLayout.LayoutParams rowParams(Context context, int topDp) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dpToPx(context, topDp);
        return params;
    }

    @Override
    public void onClick(View v) {
        // The comparison is by identity, so only the confirm button takes this branch.
        if (v == confirmButton) {
            if (nextListener != null) {
                nextListener.onClick(phoneInput.getInputText(), codeInput.getInputText());
            }
        } else if (submitListener != null) {
            submitListener.onClick(phoneInput.getInputText());
        }
    }

    @Override
    public void setNextListener(NextClickListener listener) {
        this.nextListener = listener;
    }

    @Override
    public void setSubmitListener(NextClickListener listener) {
        this.submitListener = listener;
    }

    @Override
    public void setOnBackClickListener(View.OnClickListener listener) {
        setCloseListener(listener);
    }

    @Override
    public void setInputText(String text) {
        phoneInput.setInputText(text);
    }

    @Override
    public void setInputEnabled(boolean enabled) {
        // Only the phone field is locked; the code input stays editable so the user can still type
        // the code.
        phoneInput.getEditText().setEnabled(enabled);
    }

    @Override
    public void resetForm() {
        // Only the code is cleared; the number stays, so a retry keeps it.
        codeInput.setInputText("");
    }

    /**
     * Called once the code is sent.
     */
    public void startCountdown() {
        // Call this only after the code has actually gone out, so the countdown starts under the
        // same key used at setup.
        codeInput.startCountdown(getContext(), COUNTDOWN_KEY);
    }
}
