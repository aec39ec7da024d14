/*
 * Builds a panel holding a phone field, a verification-code field with a send-code button, and a
 * submit button, then wires their events to caller-supplied listeners. createCustomView creates
 * the fields, so it must run before any binding or setPhone; bindEditorAction and startCountdown
 * return early if it has not. The submit and keyboard handlers in this package read the fields
 * directly and go through validatePhone, which toasts and reports an analytics event on failure;
 * the send-code handler applies its own checks instead.
 */
package com.elvano.sdk.platform.module.regist.yz6mobile;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvano.sdk.platform.callback.ClickCallResultListener;
import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.AnalysisReporter2;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.agreement.BasePanelView;
import com.elvano.sdk.platform.common.view.agreement.EditInputView;
import com.elvano.sdk.platform.common.view.agreement.Yz6XButton;
import com.elvano.sdk.platform.module.regist.contract.MobileRegisterContract;

public class Yz6MobileRegisterView extends BasePanelView implements MobileRegisterContract {
    /**
     * Package-private so the Yz6 handler classes can read its text; null until createCustomView
     * runs.
     */
    EditInputView phoneInput;
    EditInputView captchaInput;
    private Yz6XButton submitButton;

    public Yz6MobileRegisterView(Context context) {
        super(context, 3, "取消手机账号登录", "closelogin");
    }

    /**
     * Lays the controls out top to bottom: phone field with a 40 dp top margin, code field 10 dp
     * below, and a centred 282 by 40 dp submit button 15 dp further down.
     */
    @Override
    public View createCustomView(Context context, String... params) {
        setBackVisible(true);
        phoneInput = new EditInputView(context, 0);
        LinearLayout.LayoutParams phoneMarginParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        phoneMarginParams.topMargin = DensityUtil.dp2px(context, 40f);
        phoneInput.addLeftIcon(context, IconPaths.getSelectModelPhoneIconPath());
        phoneInput.addClearButton(context);
        phoneInput.setHint("请输入手机号");
        phoneInput.setPhoneFormat(true);
        captchaInput = new EditInputView(context, 0);
        RelativeLayout.LayoutParams codeMarginParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        codeMarginParams.topMargin = DensityUtil.dp2px(context, 10f);
        captchaInput.setHint("请输入验证码");
        captchaInput.setPhoneFormat(false);
        captchaInput.addLeftIcon(context, IconPaths.getSelectModelCodeIconPath());
        captchaInput.addSendCodeButton(context, "获取验证码");
        submitButton = new Yz6XButton(context);
        LinearLayout.LayoutParams loginMarginParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 282f), DensityUtil.dp2px(context, 40f));
        loginMarginParams.topMargin = DensityUtil.dp2px(context, 15f);
        loginMarginParams.gravity = Gravity.CENTER_HORIZONTAL;
        submitButton.setText("登录");
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(phoneInput, phoneMarginParams);
        contentLayout.addView(captchaInput, codeMarginParams);
        contentLayout.addView(submitButton, loginMarginParams);
        return contentLayout;
    }

    @Override
    public void bindEditorAction(Activity activity, final NextClickListener listener) {
        if (phoneInput == null) {
            return;
        }
        // The done action set here is what triggers the editor-action listener attached on the
        // next line.
        phoneInput.getInputField().setImeOptions(EditorInfo.IME_ACTION_DONE);
        phoneInput.getInputField().setOnEditorActionListener(new Yz6NextEditorActionListener(this, listener));
    }

    @Override
    public void bindSendCode(final ClickCallResultListener listener) {
        if (listener == null) {
            return;
        }
        // Shares the key string with startCountdown; both must use the same value to refer to one
        // countdown.
        captchaInput.setLabelClickListener(getContext(), "captcha_time_register_mobile", new Yz6SendCodeClickListener(this, listener));
    }

    @Override
    public void bindNextClick(final NextClickListener listener) {
        if (listener == null) {
            return;
        }
        // The handler validates only the phone number before passing number and code text to the
        // listener.
        submitButton.setOnClickListener(new Yz6RegisterClickListener(this, listener));
    }

    /**
     * Returns without effect if createCustomView has not yet created the code field.
     */
    @Override
    public void startCountdown() {
        if (captchaInput == null) {
            return;
        }
        captchaInput.startCountdown(getContext(), "captcha_time_register_mobile");
    }

    /**
     * Needs createCustomView to have run, as phoneInput is used without a check.
     */
    @Override
    public void setPhone(String phoneStr) {
        phoneInput.setText(phoneStr);
    }

    /**
     * Three checks run in order and the first failure wins: null or empty, shorter than six
     * characters, then DeviceUtils.isPhoneNumber. A failure toasts, reports YZSDK_AccountFailed
     * with the matching message, and returns false; "1380" (length 4) stops at the length check.
     */
    @Override
    public boolean validatePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getContext(), "请输入手机号");
            AnalysisReporter2.reportEventWithCodeDesc(getContext(), "YZSDK_AccountFailed", "账号不合法", 0, "请输入手机号", 1);
            return false;
        }
        if (phone.length()<6) {
            ToastUtils.showToast(getContext(), "请输入正确的手机号");
            AnalysisReporter2.reportEventWithCodeDesc(getContext(), "YZSDK_AccountFailed", "账号不合法", 0, "请输入正确的手机号", 1);
            return false;
        }
        // Only input of six or more characters gets here; the actual format rule is in
        // DeviceUtils.
        if (!DeviceUtils.isPhoneNumber(phone)) {
            ToastUtils.showToast(getContext(), "请输入正确的手机号");
            AnalysisReporter2.reportEventWithCodeDesc(getContext(), "YZSDK_AccountFailed", "账号不合法", 0, "请输入正确的手机号", 1);
            return false;
        }
        return true;
    }
}
