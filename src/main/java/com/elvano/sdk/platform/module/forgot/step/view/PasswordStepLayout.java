/*
 * Builds the set-new-password panel in one vertical layout: a centred title naming the account, a
 * password field with a show/hide toggle, a rule hint, a strength row, and a submit button. Typing
 * drives PasswordStrengthWatcher, which swaps the rule hint for the strength row once the field is
 * non-empty. Both the submit button and the keyboard action go through validatePassword before the
 * caller's ButtonClickListener receives the text. The action string given to a constructor picks
 * strengthLevel, which is sent as the level of every failure report. createCustomView must run
 * before showAccount, setButtonListener and setButtonText, which use the views it creates.
 */
package com.elvano.sdk.platform.module.forgot.step.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.ButtonClickListener;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.CheckUtil;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.AnalysisReporter2;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.agreement.BasePanelView;
import com.elvano.sdk.platform.common.view.agreement.EditInputView;
import com.elvano.sdk.platform.common.view.agreement.Yz6XButton;
import com.elvano.sdk.platform.module.forgot.step.contract.PasswordStepView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 找回密码，设置新密码阶段
 * */
public class PasswordStepLayout extends BasePanelView implements PasswordStepView {

    /**
     * Package-private so the click, editor-action and visibility listeners can read or change the
     * field.
     */
    EditInputView passwordInput;
    private Yz6XButton submitButton;
    /**
     * Set to 4 when the constructor's action names the captcha forgot model, otherwise 2; used
     * only as the level argument of failure reports.
     */
    private int strengthLevel;
    /**
     * The centred title that showAccount fills, despite the name; the strength text shown while
     * typing is a separate view inside strengthLayout.
     */
    private TextView strengthLabel;
    /**
     * The rule hint and the strength row are package-private so the watcher can toggle which one
     * is visible.
     */
    TextView hintView;
    RelativeLayout strengthLayout;

    @Override
    public View createCustomView(Context context, String... params) {
        //始终显示返回按钮
        setBackVisible(true);
        strengthLabel = createContainer(context);

        passwordInput = new EditInputView(context, 0);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        param.topMargin = DensityUtil.dp2px(context, 20);
        // Starts masked; PasswordVisibilityListener swaps the transformation when the toggle icon
        // is clicked.
        passwordInput.setPasswordMode(true);
        passwordInput.addLeftIcon(context, IconPaths.getPassWordIconPath());
        passwordInput.setHint("请输入密码");
        passwordInput.addToggleIcon(context, IconPaths.getShowIconPath(), IconPaths.getHideIconPath(),
                new PasswordVisibilityListener(this));

        //添加提示
        hintView = createRuleHint(context);

        // passwordInput must exist before this call, since the strength watcher is attached to its
        // input field here. hintView is assigned just before, so the watcher can find it once text
        // changes.
        strengthLayout = createStrengthLayout(context, passwordInput);

        submitButton = new Yz6XButton(context);
        submitButton.setTopMargin(15);
        submitButton.setText("修改密码");

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Views are added in display order; only the password field gets explicit params, 20dp
        // below the title.
        layout.addView(strengthLabel);
        layout.addView(passwordInput, param);
        layout.addView(hintView);
        layout.addView(strengthLayout);
        layout.addView(submitButton);

        return layout;
    }

    /**
     * Builds the strength row, hidden until text is typed: a left label for the level, a
     * right-aligned advice label, and a 6dp bar 12dp from the top. The labels' 24dp top padding
     * puts their text below the bar, which ends at 18dp.
     */
    private RelativeLayout createStrengthLayout(Context context, EditInputView passwordInput) {

        TextView strengthTextLeft = new TextView(context);
        strengthTextLeft.setTextColor(0xFFCDCCCE);
        strengthTextLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        strengthTextLeft.setPadding(0, DensityUtil.dp2px(context, 24), 0, 0);
        strengthTextLeft.setText("密码强度：强");

        TextView strengthTextRight = new TextView(context);
        strengthTextRight.setTextColor(0xFFCDCCCE);
        strengthTextRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        strengthTextRight.setPadding(0, DensityUtil.dp2px(context, 24), 0, 0);
        strengthTextRight.setText("（试试字母、数字、符号混搭）");

        RelativeLayout.LayoutParams rightText = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rightText.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        strengthTextRight.setLayoutParams(rightText);

        StrengthBarView strengthBarView = new StrengthBarView(context);
        RelativeLayout.LayoutParams horizontalLine = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(context, 6));
        horizontalLine.topMargin = DensityUtil.dp2px(context, 12);
        horizontalLine.addRule(RelativeLayout.CENTER_HORIZONTAL);
        strengthBarView.setLayoutParams(horizontalLine);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(layoutParams);
        layout.setVisibility(View.GONE);
        layout.addView(strengthTextLeft);
        layout.addView(strengthTextRight);
        layout.addView(strengthBarView);
        layout.setPadding(dip(44), 0, dip(44), 0);

        // The left label is passed as the watcher's strengthLabel and the right one as its
        // hintLabel.
        passwordInput.getInputField().addTextChangedListener(new PasswordStrengthWatcher(
                this, passwordInput, strengthTextLeft, strengthTextRight, strengthBarView));

        return layout;
    }

    /**
     * Centred white 14sp text with a 25dp top margin; createCustomView uses it as the account
     * title.
     */
    private TextView createContainer(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.topMargin = DensityUtil.dp2px(context, 25);
        TextView context1 = new TextView(context);
        context1.setTextColor(0xFFFFFFFF);
        context1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        context1.setLayoutParams(params);
        context1.setGravity(Gravity.CENTER_HORIZONTAL);

        return context1;
    }


    //添加默认提示
    private TextView createRuleHint(Context context) {
        // Grey 12sp rule text shown while the field is empty, with a 7dp top margin, 24dp left
        // padding and 12dp top padding.
        RelativeLayout.LayoutParams hindParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        hindParams.topMargin = DensityUtil.dp2px(context, 7);
        TextView view = new TextView(context);
        view.setTextColor(0xFF9B9B9B);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        view.setLayoutParams(hindParams);
        view.setText("8-20个字符，包含大小写字母和数字，不含空格和单双引号");
        view.setPadding(DensityUtil.dp2px(context, 24), DensityUtil.dp2px(context, 12), 0, 0);
        return view;
    }

    @Override
    public void setEditorActionListener(ButtonClickListener listener) {
        // Does nothing before createCustomView has built the field, so it must be called
        // afterwards for the listener to take effect.
        if (passwordInput == null) {
            return;
        }
        // Sets the keyboard action to Done; the listener itself reacts to any action id.
        passwordInput.getInputField().setImeOptions(EditorInfo.IME_ACTION_DONE);
        passwordInput.getInputField().setOnEditorActionListener(
                new PasswordEditorActionListener(this, listener));
    }

    public PasswordStepLayout(Context context, String action, int topLeftLevel, String topLeftText,
                              String topLeftReport, int topRightLevel, String topRightText, String topRightReport) {
        super(context, topLeftLevel, topLeftText, topLeftReport, topRightLevel, topRightText, topRightReport);
        // Both constructors pick strengthLevel by comparing action with the captcha forgot model's
        // class name; any other action, or null, gives 2.
        strengthLevel = "com.elvano.sdk.platform.module.forgot.ForgotCaptchaModel".equals(action) ? 4 : 2;
    }

    public PasswordStepLayout(Context context, String action) {
        // Uses the panel base's single-argument constructor instead of the explicit top-bar
        // settings.
        super(context);
        strengthLevel = "com.elvano.sdk.platform.module.forgot.ForgotCaptchaModel".equals(action) ? 4 : 2;
    }

    @Override
    public void showAccount(String str) {
        // All-digit accounts are masked. Each non-overlapping 11-digit run keeps its first 3 and
        // last 2 digits, so 12345678901 becomes 123******01. Shorter digit strings and other
        // accounts appear unchanged.
        if (isNumeric(str)) {
            str = str.replaceAll("(\\d{3})\\d{6}(\\d{2})", "$1******$2");
        }

        String display = String.format("正在设置账号 %1$s 的密码", str);

        SpannableString string = new SpannableString(display);
        // The prefix 正在设置账号 is 6 characters and is followed by a space, so the span from 6 to
        // length+7 colours the space and the account. For 123******01 (11 characters) it covers 6
        // to 18.
        string.setSpan(
                new ForegroundColorSpan(0xFFED610F),
                6, str.length() + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        strengthLabel.setText(string);
    }

    @Override
    public boolean validatePassword() {
        // Checks run in order and stop at the first failure: empty, then fewer than 6 characters,
        // then characters that CheckUtil.hasIllegalChars rejects. Each failure shows a toast,
        // reports YZSDK_PasswordFailed with code 0 and strengthLevel, and returns false. For
        // example, abc12 has 5 characters and fails the second check.
        if (passwordInput.getInputField().length() <= 0) {
            ToastUtils.showToast(getContext(), "请输入登录密码");
            AnalysisReporter2.reportEventWithCodeDesc(
                    getContext(),
                    "YZSDK_PasswordFailed",
                    "密码不合法",
                    0,
                    "请输入登录密码",
                    strengthLevel
            );
            return false;
        } else if (passwordInput.getInputField().length() < 6) {
            ToastUtils.showToast(getContext(), "密码长度不能小于6位");
            AnalysisReporter2.reportEventWithCodeDesc(
                    getContext(),
                    "YZSDK_PasswordFailed",
                    "密码不合法",
                    0,
                    "密码长度不能小于6位",
                    strengthLevel
            );
            return false;
        } else if (CheckUtil.hasIllegalChars(passwordInput.getText())) {
            ToastUtils.showToast(getContext(), "密码不能包含空格键、双引号、单引号");
            AnalysisReporter2.reportEventWithCodeDesc(
                    getContext(),
                    "YZSDK_PasswordFailed",
                    "密码不合法",
                    0,
                    "密码不能包含空格键、双引号、单引号",
                    strengthLevel
            );
            return false;
        }
        return true;
    }

    @Override
    public void setButtonListener(ButtonClickListener buttonClickListener) {
        // The wrapper validates first, so the listener only sees passwords that passed
        // validatePassword.
        submitButton.setOnClickListener(new PasswordClickListener(this, buttonClickListener));
    }

    @Override
    public boolean isNumeric(String str) {
        // [0-9]* with matches() requires the whole string to be ASCII digits, so an empty string
        // also counts as numeric; the pattern is compiled on each call.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    @Override
    public void setButtonText(String text) {
        // Replaces the default 修改密码 label; submitButton is null until createCustomView has run.
        submitButton.setText(text);
    }
}
