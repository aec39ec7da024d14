/*
 * Builds the account panel of password recovery: an intro line, a phone field, a captcha field
 * with a send-code label, and a next button, stacked in one vertical layout. createCustomView
 * creates every child view, so setAccount, setNextListener and requestCaptcha rely on it having
 * run first. The send-code label and the next button each hand clicks to a small listener class
 * that reads the package-private input fields back out of this layout. validatePhone is a separate
 * three-step phone check that shows a toast and sends a report on each failure.
 */
package com.elvano.sdk.platform.module.forgot.step.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.CheckUtil;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.AnalysisReporter2;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.agreement.BasePanelView;
import com.elvano.sdk.platform.common.view.agreement.EditInputView;
import com.elvano.sdk.platform.common.view.agreement.Yz6XButton;
import com.elvano.sdk.platform.login.SdkActivityStack;
import com.elvano.sdk.platform.module.forgot.step.contract.AccountStepView;

/**
 * 找回密码，输入账号阶段
 * */
public class AccountStepLayout extends BasePanelView implements AccountStepView {

    /**
     * Kept for requestCaptcha and for CaptchaClickListener, which needs it to check the phone
     * number and start the countdown.
     */
    Context context;

    /**
     * Package-private so the click listeners in this package can read the typed phone number.
     */
    EditInputView phoneInput;

    EditInputView captchaInput;

    private Yz6XButton nextButton;

    public AccountStepLayout(Context context) {
        // Passes top-left level 3 with its text and report key, and top-right level 6 with its own
        // text and key, to the panel base.
        super(context, 3, "返回上一级", "reretritmobile",
                6, "关闭页面", "closeretri");
        this.context = context;
    }

    /**
     * Grey 12sp explanatory line with 44dp side padding, placed above the phone field.
     */
    private TextView createContainer(Context context) {
        TextView view = new TextView(context);
        view.setText("如果已经绑定手机，可通过短信验证找回密码。");
        view.setTextColor(0xFF9B9B9B);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        view.setPadding(dip(44), dip(20), dip(44), 0);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Builds the panel body. The back button is hidden when the SDK activity stack holds one entry
     * or fewer.
     */
    @Override
    public View createCustomView(Context context, String... params) {
        //如果栈底，则不显示返回按钮
        setBackVisible(!(SdkActivityStack.getInstance().getStack() != null
                & SdkActivityStack.getInstance().getStack().size() <= 1));

        TextView contextText = createContainer(context);
        RelativeLayout.LayoutParams contextParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        contextParams.topMargin = DensityUtil.dp2px(context, 10);


        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        phoneInput = new EditInputView(context, 0);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.topMargin = DensityUtil.dp2px(context, 20);
        phoneInput.setHint("请输入手机号注册/登录");
        phoneInput.setPhoneFormat(true);
        // Caps the phone field at 13 characters; setFilters replaces any filters the field already
        // had.
        InputFilter[] filters = {new InputFilter.LengthFilter(13)};
        phoneInput.getInputField().setFilters(filters);
        phoneInput.addLeftIcon(context, IconPaths.getSelectModelPhoneIconPath());
        phoneInput.addClearButton(context);

        captchaInput = new EditInputView(context, 0);

        RelativeLayout.LayoutParams captchaParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        captchaParams.topMargin = DensityUtil.dp2px(context, 10);

        captchaInput.setHint("请输入验证码");
        captchaInput.setPhoneFormat(false);
        captchaInput.addLeftIcon(context, IconPaths.getSelectModelCodeIconPath());
        // The send-code label gets its click handler later, from requestCaptcha.
        captchaInput.addSendCodeButton(context, "获取验证码");

        // Fixed at 282x40dp, centred, and 20dp below the captcha field.
        nextButton = new Yz6XButton(context);
        nextButton.setText("下一步");
        nextButton.setTopMargin(0);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                DensityUtil.dp2px(context, 282), DensityUtil.dp2px(context, 40));
        buttonParams.topMargin = DensityUtil.dp2px(context, 20);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;

        // The order of addView calls sets the top-to-bottom order: intro, phone, captcha, next.
        layout.addView(contextText, contextParams);
        layout.addView(phoneInput, param);
        layout.addView(captchaInput, captchaParams);
        layout.addView(nextButton, buttonParams);

        return layout;
    }

    @Override
    public void setBackListener(NextClickListener backListener) {

    }

    /**
     * Fills the phone field; phoneInput is null until createCustomView has run.
     */
    public void setAccount(String account) {
        phoneInput.setText(account);
    }

    @Override
    public void setNextListener(NextClickListener nextListener) {
        // A new listener wraps this layout, so each click reads the fields when it happens, not
        // when the listener is set.
        nextButton.setOnClickListener(new AccountNextClickListener(this, nextListener));
    }

    public void requestCaptcha(NextClickListener listener) {
        // A null listener leaves the send-code label without a handler.
        if (listener == null) return;
        // The same key string is passed to startCountdown in CaptchaClickListener; changing one
        // without the other would give them different keys.
        captchaInput.setLabelClickListener(context,
                "captcha_time_forgot_account",
                new CaptchaClickListener(this, listener));
    }

    /**
     * Checks run in order: empty, then shorter than 6 characters, then CheckUtil.isPhoneNumber.
     * The first failure shows a toast, reports YZSDK_AccountFailed with code 0 and level 1, and
     * returns false. For example, 12345 passes the empty check but fails the length check with
     * 请输入正确的手机号.
     */
    public boolean validatePhone(String str) {
        if (TextUtils.isEmpty(str)) {
            ToastUtils.showToast(getContext(), "请输入手机号");
            AnalysisReporter2.reportEventWithCodeDesc(
                    getContext(),
                    "YZSDK_AccountFailed",
                    "账号不合法",
                    0,
                    "请输入手机号",
                    1
            );
            return false;
        }
        if (str.length() < 6) {
            ToastUtils.showToast(getContext(), "请输入正确的手机号");
            AnalysisReporter2.reportEventWithCodeDesc(
                    getContext(),
                    "YZSDK_AccountFailed",
                    "账号不合法",
                    0,
                    "请输入正确的手机号",
                    1
            );
            return false;
        }
        if (!CheckUtil.isPhoneNumber(str)) {
            ToastUtils.showToast(getContext(), "请输入正确的手机号");
            AnalysisReporter2.reportEventWithCodeDesc(
                    getContext(),
                    "YZSDK_AccountFailed",
                    "账号不合法",
                    0,
                    "请输入正确的手机号",
                    1
            );
            return false;
        }
        return true;
    }
}
