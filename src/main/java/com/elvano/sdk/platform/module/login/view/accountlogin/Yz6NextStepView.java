/*
 * Builds a vertical form of a phone row, a code row and a confirm button, and sends all clicks
 * through one onClick. The confirm button goes to nextListener with phone and code; any other
 * source, meaning the code row's send label, goes to submitListener with the phone only. The same
 * COUNTDOWN_KEY is passed when wiring the send label and when starting its countdown, so both
 * calls must keep using this one constant. setInputText, setInputEnabled and resetForm use the row
 * fields set in createCustomView, so they must run after it.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.view.agreement.BasePanelView;
import com.elvano.sdk.platform.common.view.agreement.EditInputView;
import com.elvano.sdk.platform.common.view.agreement.Yz6XButton;
import com.elvano.sdk.platform.module.login.view.contract.NextStepView;

/**
 * Phone check of the login-device management: the bound number, an SMS code with its send button
 * and countdown, and a confirm button. The send button hands the number to the submit listener,
 * the confirm button hands number and code to the next listener.
 */
public class Yz6NextStepView extends BasePanelView implements NextStepView, View.OnClickListener {
    /**
     * Shared by setLabelClickListener and startCountdown; changing it in one place alone would
     * split the two.
     */
    static final String COUNTDOWN_KEY = "captcha_time_login_management";

    EditInputView phoneInput;
    EditInputView codeInput;
    Yz6XButton confirmButton;
    NextClickListener nextListener;
    NextClickListener submitListener;

    public Yz6NextStepView(Context context) {
        super(context);
        // The panel's back control is hidden; back clicks go to the close listener through
        // setOnBackClickListener.
        setBackVisible(false);
    }

    @Override
    public View createCustomView(Context context, String... params) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        phoneInput = new EditInputView(context, 0);
        phoneInput.setHint("请输入手机号");
        phoneInput.setPhoneFormat(true);
        phoneInput.addLeftIcon(context, IconPaths.getSelectModelPhoneIconPath());
        container.addView(phoneInput, rowParams(context, 20));
        codeInput = new EditInputView(context, 0);
        codeInput.setHint("请输入验证码");
        codeInput.addLeftIcon(context, IconPaths.getSelectModelCodeIconPath());
        codeInput.addSendCodeButton(context, "获取验证码");
        // Registers this view as the label's listener, so a tap on the send button reaches onClick
        // with a view other than confirmButton and is treated as a send-code request.
        codeInput.setLabelClickListener(context, COUNTDOWN_KEY, this);
        container.addView(codeInput, rowParams(context, 10));
        confirmButton = new Yz6XButton(context);
        confirmButton.setText("验证并登录");
        confirmButton.setOnClickListener(this);
        container.addView(confirmButton);
        return container;
    }

    /**
     * Row layout: full width, height fitting the content, with the given top margin in dp
     * converted to pixels for this context.
     */
    private LinearLayout.LayoutParams rowParams(Context context, int topDp) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dpToPx(context, topDp);
        return params;
    }

    @Override
    public void onClick(View v) {
        // Compared by identity; every other view that calls onClick, including the send label,
        // takes the else branch.
        if (v == confirmButton) {
            if (nextListener != null) {
                // Both texts are passed as read, with no empty check here; a missing nextListener
                // makes the confirm tap do nothing.
                nextListener.onClick(phoneInput.getText(), codeInput.getText());
            }
        } else if (submitListener != null) {
            submitListener.onClick(phoneInput.getText());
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
        // The back control is hidden, so the caller's back handling is hooked to the panel's close
        // action.
        setCloseListener(listener);
    }

    @Override
    public void setInputText(String text) {
        phoneInput.setText(text);
    }

    @Override
    public void setInputEnabled(boolean enabled) {
        // Only the phone row's inner field is switched; the code row stays editable.
        phoneInput.getInputField().setEnabled(enabled);
    }

    @Override
    public void resetForm() {
        // Clears only the code, so the phone number survives a reset.
        codeInput.setText("");
    }

    /**
     * Called once the code is sent.
     */
    public void startCountdown() {
        // Uses the same key as the label wiring in createCustomView.
        codeInput.startCountdown(getContext(), COUNTDOWN_KEY);
    }
}
