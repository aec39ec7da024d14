/*
 * Builds the account-and-password registration form: an account input with a clear button, a
 * password input in password mode, the agreement box and a register button. The button and the
 * keyboard's done action both run onClick. onClick stops if no listener is bound, or shows a toast
 * if the agreement is unchecked. Otherwise it passes account, password, an empty captcha and the
 * stored captchaKey. Several RegisterView hooks are reused: setPhone stores the captcha key, and
 * bindCaptchaClick and bindNextClick wire the agreement box's policy link and agreement link.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.RegisterListener;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.agreement.AgreementView;
import com.elvano.sdk.platform.common.view.agreement.BasePanelView;
import com.elvano.sdk.platform.common.view.agreement.EditInputView;
import com.elvano.sdk.platform.common.view.agreement.Yz6XButton;
import com.elvano.sdk.platform.module.regist.contract.RegisterView;

/**
 * Registration with account and password, for every skin: account and password inputs, the
 * agreement box with its two links and the register button. The register listener gets account,
 * password, an empty captcha and the captcha key the server last gave.
 */
public class AccountRegisterView extends BasePanelView implements RegisterView, View.OnClickListener,
        TextView.OnEditorActionListener {
    EditInputView accountInput;
    EditInputView passwordInput;
    AgreementView agreementBox;
    Yz6XButton registerButton;
    RegisterListener registerListener;
    /**
     * Starts empty and is replaced only through setPhone, which stores null as an empty string.
     * The value is sent with every registration attempt until it is replaced.
     */
    String captchaKey = "";

    public AccountRegisterView(Context context) {
        super(context);
    }

    @Override
    public View createCustomView(Context context, String... params) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        accountInput = new EditInputView(context, 0);
        accountInput.setHint("请输入账号");
        accountInput.addLeftIcon(context, IconPaths.getAccountInputIconPath());
        accountInput.addClearButton(context);
        container.addView(accountInput, rowParams(context, 20));
        passwordInput = new EditInputView(context, 0);
        passwordInput.setHint("请输入密码");
        passwordInput.addLeftIcon(context, IconPaths.getPassWordIconPath());
        passwordInput.setPasswordMode(true);
        container.addView(passwordInput, rowParams(context, 10));
        agreementBox = new AgreementView(context);
        agreementBox.setVerticalPadding(context);
        // The agreement row gets a smaller 5 dp top gap, plus a 25 dp left indent that the input
        // rows do not have.
        LinearLayout.LayoutParams agreementParams = rowParams(context, 5);
        agreementParams.leftMargin = DensityUtil.dpToPx(context, 25);
        container.addView(agreementBox, agreementParams);
        registerButton = new Yz6XButton(context);
        registerButton.setText("注册并登录");
        registerButton.setOnClickListener(this);
        container.addView(registerButton);
        return container;
    }

    private LinearLayout.LayoutParams rowParams(Context context, int topDp) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dpToPx(context, topDp);
        return params;
    }

    @Override
    public void onClick(View v) {
        // The listener is checked before the agreement, so without a listener even the agreement
        // toast is skipped.
        if (registerListener == null) {
            return;
        }
        if (!agreementBox.isChecked()) {
            ToastUtils.showToast(getContext(), "请先阅读并同意用户协议和隐私政策");
            return;
        }
        // The captcha argument is always an empty string, because this form has no captcha input.
        // Only the key from setPhone carries anything.
        registerListener.onClick(accountInput.getText(), passwordInput.getText(), "", captchaKey);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the done action registers and is consumed. Any other action returns false, so the
        // field's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // onClick ignores its view argument, so passing registerButton is enough to run the
            // same checks as a tap on the button.
            onClick(registerButton);
            return true;
        }
        return false;
    }

    @Override
    public void bindRegisterListener(RegisterListener listener) {
        this.registerListener = listener;
    }

    @Override
    public void bindCaptchaClick(View.OnClickListener listener) {
        agreementBox.setPolicyClickListener(listener);
    }

    @Override
    public void bindNextClick(View.OnClickListener listener) {
        agreementBox.setAgreementClickListener(listener);
    }

    /**
     * After a refused registration the caller passes the captcha key back; it goes with the next try.
     */
    @Override
    public void setPhone(String phone) {
        // For example, setPhone(null) leaves captchaKey as an empty string, and setPhone("k1")
        // makes the next register call send "k1" as its fourth argument.
        captchaKey = phone == null ? "" : phone;
    }

    @Override
    public boolean isReady() {
        // All three conditions must hold. For example, agreement checked, account "a" and password
        // "" gives false. onClick itself checks only the agreement, not these lengths.
        return agreementBox.isChecked() && accountInput.getText().length() > 0
                && passwordInput.getText().length() > 0;
    }

    /**
     * The keyboard's done key on the password registers too.
     */
    @Override
    public void bindRegister(Activity activity, RegisterListener listener) {
        // This writes the same field as bindRegisterListener, so whichever binding runs last wins.
        // The password field must already exist, which means createCustomView has to run first.
        this.registerListener = listener;
        passwordInput.getInputField().setImeOptions(EditorInfo.IME_ACTION_DONE);
        passwordInput.getInputField().setOnEditorActionListener(this);
    }
}
