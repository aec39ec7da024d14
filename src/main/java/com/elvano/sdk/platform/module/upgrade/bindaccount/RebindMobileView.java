/*
 * Builds the phone-binding popup for guest accounts: a tip paragraph, a phone field, a captcha
 * field with a send button, and a next button. createContentView must run before the bind and set
 * methods. Those methods attach listener classes that read mobileInput, captchaInput and context
 * through package-private fields. Phone checks go through isValidPhone, which toasts and reports
 * the failure, while the captcha button defers to DeviceUtils. Both captcha methods pass the same
 * countdown key.
 */
package com.elvano.sdk.platform.module.upgrade.bindaccount;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.AnalysisReporter2;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.input.BasePopupView;
import com.elvano.sdk.platform.common.view.input.QzXButton;
import com.elvano.sdk.platform.common.view.input.VerifyCodeInputView;
import com.elvano.sdk.platform.module.base.AccountNavigatorImpl;
import com.elvano.sdk.platform.module.upgrade.contract.RebindContract;

public class RebindMobileView extends BasePopupView implements RebindContract {

    VerifyCodeInputView mobileInput;
    private TextView tipText;
    VerifyCodeInputView captchaInput;
    private QzXButton nextButton;
    /**
     * Kept package-private so RebindCaptchaClickListener can pass it to
     * DeviceUtils.isCaptchaSendAllowed.
     */
    Context context;

    public RebindMobileView(Context context) {
        super(context);
        this.context = context;
        // The back control gets action 9 with its close label and tag only when upgradeType is not
        // 3; for type 3, no back action is set here.
        if (AccountNavigatorImpl.upgradeType != 3) {
            setBackAction(9, "关闭账号升级", "closeup");
        }
    }

    @Override
    public View createContentView(Context context, String... params) {
        setBackVisible(true);
        setMessage("账号安全");
        tipText = new TextView(context);
        LinearLayout.LayoutParams tipTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tipTextParams.gravity = Gravity.CENTER_HORIZONTAL;
        tipTextParams.topMargin = DensityUtil.dp(context, 20);
        tipTextParams.leftMargin = DensityUtil.dp(context, 20);
        tipTextParams.rightMargin = DensityUtil.dp(context, 20);
        tipText.setText("我们为您的游客账户绑定手机号码，可提升账户安全，防止游戏记录丢失。您如拒绝提供，不影响继续使用游戏服务。");
        tipText.setTextColor(0xFF313131);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);


        mobileInput = new VerifyCodeInputView(context, 0);
        // Caps the phone field at 13 characters of input.
        InputFilter[] filters = {new InputFilter.LengthFilter(13)};
        mobileInput.getEditText().setFilters(filters);
        LinearLayout.LayoutParams mobileInputParams = new LinearLayout.LayoutParams(ScrollView.LayoutParams.WRAP_CONTENT, ScrollView.LayoutParams.WRAP_CONTENT);
        mobileInputParams.topMargin = DensityUtil.dp(context, 10);
        mobileInput.addPrefixIcon(context, IconPaths.getSelectModelPhoneIconPath());
        mobileInput.addClearButton(context);
        mobileInput.setInputHint("请输入手机号");
        mobileInput.setPhoneMode(true);


        captchaInput = new VerifyCodeInputView(context, 0);
        RelativeLayout.LayoutParams captchaInputParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.WRAP_CONTENT);
        captchaInputParams.topMargin = DensityUtil.dp(context, 10);
        captchaInput.setInputHint("请输入验证码");
        captchaInput.setPhoneMode(false);
        captchaInput.addPrefixIcon(context, IconPaths.getSelectModelCodeIconPath());
        captchaInput.addTrailingButton(context, "获取验证码");


        nextButton = new QzXButton(context);
        LinearLayout.LayoutParams nextButtonParams = new LinearLayout.LayoutParams(DensityUtil.dp(context, 282), DensityUtil.dp(context, 40));
        nextButtonParams.topMargin = DensityUtil.dp(context, 15);
        nextButtonParams.gravity = Gravity.CENTER_HORIZONTAL;
        nextButton.setText("下一页");


        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Children are stacked top to bottom in this order: tip, phone, captcha, button.
        linearLayout.addView(tipText, tipTextParams);
        linearLayout.addView(mobileInput, mobileInputParams);
        linearLayout.addView(captchaInput, captchaInputParams);
        linearLayout.addView(nextButton, nextButtonParams);
        return linearLayout;
    }

    @Override
    public void bindEditorNextListener(Activity activity, NextClickListener listener) {
        // Switching the IME action to DONE gives the keyboard a done key. The listener then runs
        // the same phone check as the next button, but forwards only the phone number.
        mobileInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        mobileInput.getEditText().setOnEditorActionListener(new RebindEditorActionListener(this, listener));
    }

    @Override
    public void bindNextButtonListener(NextClickListener listener) {
        // A null listener leaves the button without a click handler instead of wrapping null.
        if (listener == null) {
            return;
        }
        nextButton.setOnClickListener(new RebindNextButtonClickListener(this, listener));
    }

    @Override
    public void stopCaptchaTimer() {
        if (captchaInput == null) {
            return;
        }
        // Calls startCountdown with the key shared with setCaptchaSendListener. The null check
        // covers calls made before createContentView.
        captchaInput.startCountdown(getContext(), "captcha_time_upgrade_mobile");
    }

    @Override
    public void setCaptchaSendListener(NextClickListener listener) {
        if (captchaInput == null) {
            return;
        }
        // The key must stay identical to the one used in stopCaptchaTimer.
        captchaInput.setSendCodeListener(getContext(), "captcha_time_upgrade_mobile", new RebindCaptchaClickListener(this, listener));
    }


    @Override
    public void setUnreceivedText(String text) {
        // Overwrites the phone field with text. This needs createContentView to have run, because
        // there is no null check here.
        mobileInput.setInputText(text);
    }

    @Override
    public void setButtonText(String text) {
        // Replaces the tip paragraph above the inputs; the label of nextButton is not changed.
        tipText.setText(text);
    }

    @Override
    public void setInputEnabled(boolean enabled) {
        // Maps input enabling onto the visibility of the back control only; the fields themselves
        // are not touched.
        setBackVisible(enabled);
    }

    // Shows a toast and reports the failure when the phone number is empty or malformed
    @Override
    public boolean isValidPhone(String phone) {
        // Empty input is checked first, so a blank field gets the enter-a-phone-number toast
        // rather than the format message. Both branches report YZSDK_AccountFailed with the same
        // code and level and differ only in the description.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getContext(), "请输入手机号");
            AnalysisReporter2.reportEventWithCodeDesc(getContext(), "YZSDK_AccountFailed", "账号不合法", 0, "请输入手机号", 2);
            return false;
        }
        if (!DeviceUtils.isValidPhone(phone)) {
            ToastUtils.showToast(getContext(), "请输入正确的手机号");
            AnalysisReporter2.reportEventWithCodeDesc(getContext(), "YZSDK_AccountFailed", "账号不合法", 0, "请输入正确的手机号", 2);
            return false;
        }
        return true;
    }

}
