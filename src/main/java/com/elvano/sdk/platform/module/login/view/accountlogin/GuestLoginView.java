/*
 * Builds an account-and-password login panel with a hidden hint line, an error tip, an agreement
 * checkbox, a login button and a privacy dialog. Every widget is created in createCustomView, so
 * the setters, getAccount, isRemembered and checkAgreement all need it to have run first.
 * setRememberFlag switches between the editable account field and the hint line whose text comes
 * from setAccountText. isRemembered validates the typed account and password. checkAgreement gates
 * actions on the agreement box and opens the dialog when it is unchecked.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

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
import com.elvano.sdk.platform.common.view.dialog.ErrorTipView;
import com.elvano.sdk.platform.common.view.agreement.AgreementView;
import com.elvano.sdk.platform.common.view.agreement.BasePanelView;
import com.elvano.sdk.platform.common.view.agreement.EditInputView;
import com.elvano.sdk.platform.common.view.agreement.PrivacyDialog;
import com.elvano.sdk.platform.common.view.agreement.Yz6XButton;
import com.elvano.sdk.platform.module.login.view.contract.AccountLoginPageView;

public class GuestLoginView extends BasePanelView implements AccountLoginPageView {
    /**
     * Like the other widget fields, this stays null until createCustomView runs, and the methods
     * below use it without a null test.
     */
    EditInputView accountInput;
    AgreementView agreementBox;
    ErrorTipView tipView;
    PrivacyDialog dialog;
    LoginListener loginListener;
    EditInputView passwordInput;
    View.OnClickListener dismissListener;
    private Yz6XButton loginButton;
    private TextView hintView;
    /**
     * Assigned in createCustomView, not in the constructor.
     */
    private Context context;

    public GuestLoginView(Context context) {
        super(context);
    }

    /**
     * Builds a wrap-content 12sp text line with 24dp of left padding. setPadding replaces all four
     * sides, so createCustomView later re-sets the padding to add 24dp on top as well.
     */
    private TextView createContainer(Context context) {
        TextView distance = new TextView(context);
        distance.setTextColor(-1);
        distance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        distance.setPadding(DensityUtil.dpToPx(context, 24f), 0, 0, 0);
        LinearLayout.LayoutParams distanceParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        distance.setLayoutParams(distanceParams);
        return distance;
    }

    /**
     * A new SubmitDismissClickListener is attached each time the dialog is shown. The only caller
     * here is checkAgreement, when the box is unchecked.
     */
    private void showAgreementDialog() {
        dialog.setLoginAllListener(new SubmitDismissClickListener(this));
        dialog.showDialog();
    }

    @Override
    public View createCustomView(Context context, String... args) {
        setBackVisible(true);
        this.context = context;
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(1);
        dialog = new PrivacyDialog(context, false, true);
        // When the dialog has a window, it is made transparent and fixed at 305 by 132 dp, centred
        // vertically. The sizing is skipped if getWindow returns null.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(window.getAttributes());
            params.gravity = Gravity.CENTER_VERTICAL;
            params.width = DensityUtil.dpToPx(context, 305f);
            params.height = DensityUtil.dpToPx(context, 132f);
            window.setAttributes(params);
        }
        accountInput = new EditInputView(context, 0);
        LinearLayout.LayoutParams accountParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        accountParams.topMargin = DensityUtil.dpToPx(context, 20f);
        accountInput.setHint("请输入星云账号");
        accountInput.setPhoneFormat(false);
        accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
        // Both fields share one MaxLengthInputFilter instance. Because setFilters replaces any
        // existing filters, this array becomes the field's whole filter list.
        MaxLengthInputFilter limit = new MaxLengthInputFilter(this, context);
        InputFilter[] limits = new InputFilter[]{limit};
        accountInput.getInputField().setFilters(limits);
        accountInput.addLeftIcon(context, IconPaths.getAccountInputIconPath());
        accountInput.addClearButton(context);

        hintView = createContainer(context);
        hintView.setPadding(DensityUtil.dpToPx(context, 24f), DensityUtil.dpToPx(context, 24f), 0, 0);
        // The hint line starts as View.GONE (8), and only setRememberFlag(true) makes it visible.
        hintView.setVisibility(8);
        passwordInput = new EditInputView(context, 0);
        LinearLayout.LayoutParams codeParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        codeParams.topMargin = DensityUtil.dpToPx(context, 10f);
        passwordInput.setHint("请输入登录密码");
        passwordInput.setPasswordMode(true);
        passwordInput.addLeftIcon(context, IconPaths.getPassWordIconPath());
        InputFilter[] pwdFilters = new InputFilter[]{limit};
        passwordInput.getInputField().setFilters(pwdFilters);

        loginButton = new Yz6XButton(context);
        LinearLayout.LayoutParams loginParams = new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(context, 282f), DensityUtil.dpToPx(context, 40f));
        loginParams.topMargin = DensityUtil.dpToPx(context, 0f);
        loginParams.gravity = 1;
        loginButton.setText("登录");
        loginButton.setTopMargin(0);
        loginButton.setOnClickListener(new SubmitClickListener2(this));
        tipView = new ErrorTipView(context);
        tipView.setMode(2);

        agreementBox = new AgreementView(context);
        LinearLayout.LayoutParams agreementParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        agreementParams.topMargin = DensityUtil.dpToPx(context, 5f);
        agreementParams.leftMargin = DensityUtil.dpToPx(context, 25f);
        agreementBox.setVerticalPadding(context);
        agreementBox.setCheckChangeListener(new CheckedChangeListener(this));
        container.addView(accountInput, accountParams);
        container.addView(hintView);
        container.addView(passwordInput, codeParams);
        container.addView(tipView);
        container.addView(agreementBox, agreementParams);
        container.addView(loginButton, loginParams);
        return container;
    }

    @Override
    public void setLoginListener(LoginListener listener) {
        this.loginListener = listener;
    }

    /**
     * Sends one listener two sources: the agreement box's agreement link goes through
     * SingleDataTrueClickListener, and the dialog's user-privacy action goes through
     * SingleDataEmptyCallbackClickListener.
     */
    @Override
    public void setSingleDataListener(SingleDataClickListener listener) {
        agreementBox.setAgreementClickListener(new SingleDataTrueClickListener(this, listener));
        dialog.setUserPrivacyListener(new SingleDataEmptyCallbackClickListener(this, listener) );
    }

    /**
     * Shows exactly one of the account field and the hint line (8 is View.GONE, 0 is
     * View.VISIBLE). Passing a null Boolean throws when it is unboxed.
     */
    @Override
    public void setRememberFlag(Boolean b) {
        if (b) {
            accountInput.setVisibility(8);
            hintView.setVisibility(0);
        } else {
            accountInput.setVisibility(0);
            hintView.setVisibility(8);
        }
    }

    /**
     * Reads the account field even while setRememberFlag has hidden it.
     */
    @Override
    public String getAccount() {
        return accountInput.getText();
    }

    /**
     * Connects the agreement box's policy link through SingleDataTrueActionClickListener and the
     * dialog's privacy action through SingleDataEmptyActionClickListener, both to the same
     * listener.
     */
    @Override
    public void setAccountSelectListener(SingleDataClickListener listener) {
        agreementBox.setPolicyClickListener(new SingleDataTrueActionClickListener(this, listener));
        dialog.setPrivacyListener(new SingleDataEmptyActionClickListener(this, listener));
    }

    @Override
    public void setLoginClickListener(View.OnClickListener listener) {
        this.dismissListener = listener;
    }

    /**
     * The fixed prefix before the account is five characters, so the span from index 5 to the end
     * colours only the account. For example, account "abcde" gives a ten-character string with
     * indices 5 to 10 coloured.
     */
    @Override
    public void setAccountText(String accountText) {
        String prefix = String.format("即将登录：%1$s", accountText);
        SpannableString spannableString = new SpannableString(prefix);
        ForegroundColorSpan numSpan = new ForegroundColorSpan(-1220337);
        spannableString.setSpan(numSpan, 5, prefix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        hintView.setText(spannableString);
    }

    /**
     * Checks run in a fixed order and stop at the first failure: account empty, account shorter
     * than 5, password empty, password shorter than 6, then DeviceUtils.containsIllegalChars. Each
     * failure shows a toast and reports an analytics event carrying the same message, then returns
     * false. For example, account "abcd" fails at the length check and the password is never read.
     */
    @Override
    public boolean isRemembered() {
        String account = accountInput.getText();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast(getContext(), "账号不能为空");
            AnalysisReporter2.reportEventWithCodeDesc(getContext(), "YZSDK_AccountFailed",
                    "账号不合法", 0, "账号不能为空", 3);
            return false;
        } else if (account.length() < 5) {
            ToastUtils.showToast(getContext(), "账号长度不能小于5位");
            AnalysisReporter2.reportEventWithCodeDesc(getContext(), "YZSDK_AccountFailed",
                    "账号不合法", 0, "账号长度不能小于5位", 3);
            return false;
        }
        String password = passwordInput.getText();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(getContext(), "请输入登录密码");
            AnalysisReporter2.reportEventWithCodeDesc(getContext(), "YZSDK_PasswordFailed",
                    "密码不合法", 0, "请输入登录密码", 3);
            return false;
        } else if (password.length() < 6) {
            ToastUtils.showToast(getContext(), "密码长度不能小于6位");
            AnalysisReporter2.reportEventWithCodeDesc(getContext(), "YZSDK_PasswordFailed",
                    "密码不合法", 0, "密码长度不能小于6位", 3);
            return false;
        }
        if (DeviceUtils.containsIllegalChars(password)) {
            ToastUtils.showToast(getContext(), "密码不能包含空格键、双引号、单引号");
            AnalysisReporter2.reportEventWithCodeDesc(getContext(), "YZSDK_PasswordFailed",
                    "密码不合法", 0, "密码不能包含空格键、双引号、单引号", 3);
            return false;
        }
        return true;
    }

    @Override
    public void setRegisterClickListener(View.OnClickListener listener) {
    }

    @Override
    public void setPasswordText(String text) {
        accountInput.setText(text);
    }

    /**
     * Returns true when the box is checked. Otherwise it opens the privacy dialog and returns
     * false, so a caller can abort its action.
     */
    public boolean checkAgreement() {
        if (!agreementBox.isChecked()) {
            showAgreementDialog();
            return false;
        }
        return true;
    }

    @Override
    public void setForgotClickListener(View.OnClickListener listener) {
    }

    /**
     * Toggles the tip. When the tip is not shown, it shows it with the text; when it is already
     * shown, it hides it and ignores the text.
     */
    @Override
    public void setHintText(String text) {
        if (!tipView.isShown()) {
            tipView.show(text);
        } else {
            tipView.hide();
        }
    }

    @Override
    public void setEditable(boolean editable) {
    }
}
