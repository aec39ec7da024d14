/*
 * Builds an account-and-password login panel as popup content and checks its input before login.
 * createContentView creates the privacy dialog and the widgets, stacks them in a vertical
 * LinearLayout and stores them in fields, so every method that touches accountInput,
 * passwordInput, hintView, tipView, agreeBox or dialog needs that call to have run first. The
 * listener setters wrap the caller's callbacks in helper listeners bound to this view and attach
 * them to the agreement box and the privacy dialog. checkAgreement opens the privacy dialog while
 * the box is unticked, and isRemembered enforces the account and password rules, showing a toast
 * and reporting an analytics event on each failure.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.LoginListener;
import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.AnalysisReporter2;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.input.AgreementView;
import com.elvano.sdk.platform.common.view.input.BasePopupView;
import com.elvano.sdk.platform.common.view.input.QzXButton;
import com.elvano.sdk.platform.common.view.input.VerifyCodeInputView;
import com.elvano.sdk.platform.common.view.dialog.ErrorTipView;
import com.elvano.sdk.platform.common.view.agreement.PrivacyDialog;
import com.elvano.sdk.platform.module.login.view.contract.AccountLoginPageView;

public class AccountLoginView extends BasePopupView implements AccountLoginPageView {
    /**
     * 账号输入框
     */
    VerifyCodeInputView accountInput;
    /**
     * 密码输入框
     */
    VerifyCodeInputView passwordInput;

    /**
     * 登录按钮
     */
    private QzXButton loginButton;

    /**
     * 提示语
     */
    private TextView hintView;

    /**
     * 同意隐私勾选框
     */
    AgreementView agreeBox;
    /**
     * 提示框
     */
    ErrorTipView tipView;
    /**
     * Filled only by setLoginClickListener; the login button itself is wired to
     * SubmitClickListener2 in createContentView, not to this field.
     */
    View.OnClickListener clickListener;
    /**
     * 登录接口回调
     */
    LoginListener loginListener;
    /**
     * 隐私弹窗
     */
    PrivacyDialog dialog;

    /**
     * Only passes the context to BasePopupView; every widget field stays null until
     * createContentView runs.
     */
    public AccountLoginView(Context context) {
        super(context);
    }

    /**
     * Returns a white 12sp TextView with 24dp left padding and wrap-content LinearLayout params;
     * hintView is built here and then gets a 24dp top padding as well.
     */
    private TextView createContainer(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(0xffffffff);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setPadding(DensityUtil.dpToPx(context, 24), 0, 0, 0);
        LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(textViewLayoutParams);
        return textView;
    }


    /**
     * A new ConfirmSubmitClickListener bound to this view is attached on every call before the
     * dialog is shown; dialog must already exist, so this only works after createContentView.
     */
    private void showDialog() {
        dialog.setLoginAllListener(new ConfirmSubmitClickListener(this));

        //显示协议弹窗
        dialog.showDialog();
    }

    @Override
    public View createContentView(Context context, String... messages) {
        setBackVisible(true);
        // The dialog is created here and never recreated, so the listeners attached later by
        // setSingleDataListener and setAccountSelectListener all go to this one instance.
        dialog = new PrivacyDialog(context, false, true);
        Window mDialogWindow = dialog.getWindow();
        // The window can be null; in that case the dialog keeps its default look and size.
        if (mDialogWindow != null) {
            mDialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Copying the current attributes first means only gravity, width and height change;
            // the dialog becomes 305 by 132 dp, vertically centred.
            lp.copyFrom(mDialogWindow.getAttributes());
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.width = DensityUtil.dpToPx(context, (float) 305);
            lp.height = DensityUtil.dpToPx(context, (float) 132);
            mDialogWindow.setAttributes(lp);
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        setMessage("");
        //帐號輸入框容器
        VerifyCodeInputView accountInput = new VerifyCodeInputView(context, 0);
        LinearLayout.LayoutParams accountInputLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        accountInputLp.topMargin = DensityUtil.dpToPx(context, (float) 20);
        accountInput.setInputHint("");
        accountInput.setPhoneMode(false);
        accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
        // One LengthLimitFilter instance, built with this view, is shared by the account field and
        // the password field.
        LengthLimitFilter lengthLimitFilter = new LengthLimitFilter(this, context);
        accountInput.getEditText().setFilters(new InputFilter[]{lengthLimitFilter});
        accountInput.addPrefixIcon(context, IconPaths.getAccountInputIconPath());
        accountInput.addClearButton(context);

        // hintView takes the place of the account field when setRememberFlag(true) is called, so
        // it starts hidden.
        hintView = createContainer(context);
        hintView.setPadding(DensityUtil.dpToPx(context, 24), DensityUtil.dpToPx(context, 24), 0, 0);
        hintView.setVisibility(View.GONE);

        // 輸入框容器
        VerifyCodeInputView passwordInput = new VerifyCodeInputView(context, 0);
        LinearLayout.LayoutParams codeInputLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        codeInputLp.topMargin = DensityUtil.dpToPx(context, (float) 10);
        passwordInput.setInputHint("");
        passwordInput.setPhoneMode(false);
        passwordInput.addPrefixIcon(context, IconPaths.getPassWordIconPath());
        passwordInput.getEditText().setFilters(new InputFilter[]{lengthLimitFilter});
        //初始化登录按钮
        QzXButton loginButton = new QzXButton(context);
        LinearLayout.LayoutParams loginButtonLp = new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, (float) 282), DensityUtil.dpToPx(context, (float) 40));
        loginButtonLp.gravity = Gravity.CENTER_HORIZONTAL;
        loginButton.setText("");
        //按钮顶部间距
        loginButton.setTopMargin(0);
        loginButton.setOnClickListener(new SubmitClickListener2(this));

        //错误提示框容器
        ErrorTipView tipView = new ErrorTipView(context);
        //设置提示框样式
        tipView.setTipStyle(2);
        //勾选框容器
        AgreementView agreeBox = new AgreementView(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the agreement row spans the width and is
        // indented 25dp from the left.
        LinearLayout.LayoutParams agreeLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        agreeLayoutParams.topMargin = DensityUtil.dpToPx(context, 5.0F);
        agreeLayoutParams.leftMargin = DensityUtil.dpToPx(context, 25.0F);
        agreeBox.setVerticalPadding(context);
        agreeBox.setCheckedChangeListener(new CheckedChangeListener(this));
        //加入输入框
        root.addView(accountInput, accountInputLp);
        // Added without params, so it keeps the wrap-content params set in createContainer.
        root.addView(hintView);
        root.addView(passwordInput, codeInputLp);
        //加入错误提示框
        root.addView(tipView);
        //加入同意勾选框，并加入间距
        root.addView(agreeBox, agreeLayoutParams);
        //加入按钮，并加入间距
        root.addView(loginButton, loginButtonLp);
        // Fields are set only after every widget is built and attached.
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.loginButton = loginButton;
        this.tipView = tipView;
        this.agreeBox = agreeBox;
        return root;
    }

    @Override
    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    /**
     * Both wrappers forward to the same callback: one for the agreement link inside the box, the
     * other for the dialog's user-privacy link.
     */
    @Override
    public void setSingleDataListener(SingleDataClickListener singleDataListener) {
        agreeBox.setAgreementClickListener(new YesClickListener(this, singleDataListener));

        dialog.setUserPrivacyListener(new EmptyClickListener(this, singleDataListener));
    }

    /**
     * The Boolean is unboxed, so a null argument throws NullPointerException; true hides the
     * account field and shows hintView, false does the reverse.
     */
    @Override
    public void setRememberFlag(Boolean rememberFlag) {
        if (rememberFlag) {
            accountInput.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);
        } else {
            accountInput.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the account field even while it is hidden by setRememberFlag(true).
     */
    @Override
    public String getAccount() {
        return accountInput.getInputText();
    }

    /**
     * Same pattern as setSingleDataListener, but for the policy link in the box and the dialog's
     * privacy link.
     */
    @Override
    public void setAccountSelectListener(SingleDataClickListener singleDataListener) {
        agreeBox.setPolicyClickListener(new YesCheckListener(this, singleDataListener));

        dialog.setPrivacyListener(new EmptyCheckListener(this, singleDataListener));
    }

    /**
     * Empty body, so the flag has no effect.
     */
    @Override
    public void setEditable(boolean enable) {

    }

    /**
     * Acts as a toggle: when the tip is not shown it shows hintText, otherwise it hides the tip
     * and the new text is dropped. isShown also requires every ancestor to be visible.
     */
    @Override
    public void setHintText(String hintText) {
        if (!tipView.isShown()) {
            //显示提示框
            tipView.show(hintText);
        } else {
            //隐藏提示框
            tipView.hide();
        }
    }

    /**
     * Empty body; the listener is ignored.
     */
    @Override
    public void setRegisterClickListener(View.OnClickListener clickListener) {

    }

    @Override
    public void setLoginClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Colours the formatted text from its sixth character (index 5) to the end with 0xffed610f;
     * with SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins the span and text
     * added at its end does not.
     */
    @Override
    public void setAccountText(String text) {
        String hintViewString = String.format("", text);
        SpannableString spannableString = new SpannableString(hintViewString);
        spannableString.setSpan(new ForegroundColorSpan(0xffed610f), 5, hintViewString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        hintView.setText(spannableString);
    }

    @Override
    public void setPasswordText(String text) {
        accountInput.setInputText(text);
    }

    /**
     * Empty body; the listener is ignored.
     */
    @Override
    public void setForgotClickListener(View.OnClickListener clickListener) {

    }

    /**
     * Returns true when the box is ticked; otherwise it opens the privacy dialog and returns
     * false, so the caller should stop the login.
     */
    public boolean checkAgreement() {
        //检查是否同意隐私条款
        if (!agreeBox.isAgreed()) {
            //未同意，弹出隐私条款提示框
            showDialog();
            return false;
        }

        return true;
    }

    /**
     * Returns true only when the account has at least 5 characters, the password has at least 6,
     * and DeviceUtils.isIllegalPassword rejects neither. Example: account "abcd" fails the length
     * check with a toast and a YZSDK_AccountFailed report; account "abcde" with password "12345"
     * passes the account checks and fails on the password length.
     */
    @Override
    public boolean isRemembered() {
        Context context;
        String codeString;
        String str;
        String eventTitle;
        //判斷輸入的帳號是否為空或小於5位
        String account = accountInput.getInputText();
        // TextUtils.isEmpty is true for both null and "", so either shows the empty-account toast.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast(getContext(), "账号不能为空");
            context = getContext();
            codeString = "YZSDK_AccountFailed";
            str = "账号不能为空";
            AnalysisReporter2.reportEventWithCodeDesc(context, codeString, "", 0, str, 3);
            return false;
        } else if (account.length() < 5) {
            ToastUtils.showToast(getContext(), "账号长度不能小于5位");
            context = getContext();
            codeString = "YZSDK_AccountFailed";
            str = "账号长度不能小于5位";
            AnalysisReporter2.reportEventWithCodeDesc(context, codeString, "", 0, str, 3);
            return false;
        }

        //判斷輸入的密碼是否為空或小於6位
        String password = passwordInput.getInputText();
        // The password branches only fill the local variables; the single report after the if
        // chain sends the event for each of them.
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(getContext(), "");
            context = getContext();
            codeString = "YZSDK_PasswordFailed";
            str = "";
            eventTitle = "";
        } else if (password.length() < 6) {
            ToastUtils.showToast(getContext(), "密码长度不能小于6位");
            context = getContext();
            codeString = "YZSDK_PasswordFailed";
            str = "密码长度不能小于6位";
            eventTitle = "";
        } else {
            if (DeviceUtils.isIllegalPassword(password)) {
                ToastUtils.showToast(getContext(), "");
                context = getContext();
                codeString = "YZSDK_PasswordFailed";
                str = "";
                eventTitle = "";
            } else {
                return true;
            }
        }
        // Reached only by the three password failures, since account failures return early and a
        // valid password returns true above.
        AnalysisReporter2.reportEventWithCodeDesc(context, codeString, eventTitle, 0, str, 3);
        return false;
    }
}
