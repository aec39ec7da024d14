/*
 * Builds a popup with a phone field, a verification-code field with a send-code button, and a
 * submit button, and wires their events to caller-supplied listeners. createContentView must run
 * first because it creates the fields every other method reads; bindEditorAction and
 * startCountdown simply return if it has not. The submit and keyboard handlers in this package
 * read the fields directly and route checks through validatePhone, which toasts and reports an
 * analytics event on failure, while the send-code handler does its own checks.
 */
package com.elvano.sdk.platform.module.regist.qzmobile;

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
import com.elvano.sdk.platform.common.view.input.BasePopupView;
import com.elvano.sdk.platform.common.view.input.QzXButton;
import com.elvano.sdk.platform.common.view.input.VerifyCodeInputView;
import com.elvano.sdk.platform.module.regist.contract.MobileRegisterContract;

public class QzMobileRegisterView extends BasePopupView implements MobileRegisterContract {
    /**
     * Package-private so the handler classes can read its text; null until createContentView runs.
     */
    VerifyCodeInputView phoneInput;
    VerifyCodeInputView captchaInput;
    private QzXButton submitButton;

    public QzMobileRegisterView(Context context) {
        super(context, 3, "取消手机账号登录", "closelogin");
    }

    /**
     * Stacks the three controls vertically: phone field 40 dp from the top, code field 10 dp below
     * it, then a 282 by 40 dp submit button another 15 dp down, centred horizontally.
     */
    @Override
    public View createContentView(Context context, String... params) {
        setBackVisible(true);
        phoneInput = new VerifyCodeInputView(context, 0);
        LinearLayout.LayoutParams phoneMarginParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        phoneMarginParams.topMargin = DensityUtil.dp2px(context, 40f);
        phoneInput.addPrefixIcon(context, IconPaths.getSelectModelPhoneIconPath());
        phoneInput.addClearButton(context);
        phoneInput.setInputHint("请输入手机号");
        phoneInput.setPhoneMode(true);
        captchaInput = new VerifyCodeInputView(context, 0);
        RelativeLayout.LayoutParams codeMarginParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        codeMarginParams.topMargin = DensityUtil.dp2px(context, 10f);
        captchaInput.setInputHint("请输入验证码");
        captchaInput.setPhoneMode(false);
        captchaInput.addPrefixIcon(context, IconPaths.getSelectModelCodeIconPath());
        captchaInput.addTrailingButton(context, "获取验证码");
        submitButton = new QzXButton(context);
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
        // IME_ACTION_DONE gives the keyboard a done action, which fires the listener set on the
        // next line.
        phoneInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        phoneInput.getEditText().setOnEditorActionListener(new NextEditorActionListener(this,listener));
    }
    @Override
    public void bindSendCode(final ClickCallResultListener listener) {
        if (listener == null) {
            return;
        }

        // Uses the same key string as startCountdown; keep the two identical so both refer to the
        // same countdown.
        captchaInput.setSendCodeListener(getContext(), "captcha_time_register_mobile", new SendCodeClickListener(this,listener));
    }

    @Override
    public void bindNextClick(final NextClickListener listener) {
        if (listener == null) {
            return;
        }
        // The click handler validates the phone number, then hands the listener both the number
        // and the code text.
        submitButton.setOnClickListener(new RegisterClickListener(this,listener));
    }

    /**
     * Does nothing before createContentView has built the code field.
     */
    @Override
    public void startCountdown() {
        if (captchaInput == null) {
            return;
        }
        captchaInput.startCountdown(getContext(), "captcha_time_register_mobile");
    }

    /**
     * Requires createContentView to have run, since phoneInput is dereferenced directly.
     */
    @Override
    public void setPhone(String phoneStr) {
        phoneInput.setInputText(phoneStr);
    }

    /**
     * Checks in order and stops at the first failure: null or empty, fewer than six characters,
     * then DeviceUtils.isPhoneNumber. Each failure shows a toast, reports a YZSDK_AccountFailed
     * event carrying the same message, and returns false; for example "12345" has length 5 and
     * fails at the second check.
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
        // Reached only for input of six or more characters; the format rule itself lives in
        // DeviceUtils.
        if (!DeviceUtils.isPhoneNumber(phone)) {
            ToastUtils.showToast(getContext(), "请输入正确的手机号");
            AnalysisReporter2.reportEventWithCodeDesc(getContext(), "YZSDK_AccountFailed", "账号不合法", 0, "请输入正确的手机号", 1);
            return false;
        }
        return true;
    }
}
