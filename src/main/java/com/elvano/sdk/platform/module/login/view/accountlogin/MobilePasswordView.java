/*
 * Builds password login for one known mobile number: an account line, a password field, a tip
 * line, a login button, and links to forgotten password and code login. The number arrives through
 * setPasswordHint, which stores it in mobile and shows it. onClick sends mobile, the typed
 * password and an empty third value to loginListener. The PasswordView hooks are mapped to other
 * controls: the clear listener goes to the forgot link, the toggle listener goes to the code-login
 * link, and setAccountHint sets the password field's hint. All setters need createCustomView to
 * have run.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.MobilePswClickListener;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.view.agreement.BasePanelView;
import com.elvano.sdk.platform.common.view.agreement.EditInputView;
import com.elvano.sdk.platform.common.view.agreement.Yz6XButton;
import com.elvano.sdk.platform.module.login.view.contract.PasswordView;

/**
 * Password login of a mobile number, for every skin. The number comes in as the password hint and
 * is shown above the password field; below are the login button and the links to forgotten
 * password (the clear hook) and to code login (the toggle hook).
 */
public class MobilePasswordView extends BasePanelView implements PasswordView, View.OnClickListener {
    TextView accountText;
    EditInputView passwordInput;
    TextView tipText;
    Yz6XButton loginButton;
    TextView forgotLink;
    TextView codeLoginLink;
    MobilePswClickListener loginListener;
    /**
     * Stays empty until setPasswordHint runs, so a login before that sends an empty number.
     */
    String mobile = "";
    /**
     * Records only the last setPasswordVisible value; it does not read back the field's state.
     */
    boolean passwordShown;

    public MobilePasswordView(Context context) {
        super(context);
        setBackVisible(false);
    }

    @Override
    public View createCustomView(Context context, String... params) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        accountText = createText(context, 14, 0xFFFFFFFF);
        accountText.setPadding(DensityUtil.dpToPx(context, 24), DensityUtil.dpToPx(context, 20), 0, 0);
        container.addView(accountText);
        passwordInput = new EditInputView(context, 0);
        passwordInput.setHint("请输入密码");
        passwordInput.addLeftIcon(context, IconPaths.getPassWordIconPath());
        passwordInput.setPasswordMode(true);
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inputParams.topMargin = DensityUtil.dpToPx(context, 10);
        container.addView(passwordInput, inputParams);
        // The tip line stays empty until onPasswordLocked puts text in it.
        tipText = createText(context, 12, 0xFFFF7900);
        tipText.setPadding(DensityUtil.dpToPx(context, 24), DensityUtil.dpToPx(context, 4), 0, 0);
        container.addView(tipText);
        loginButton = new Yz6XButton(context);
        loginButton.setText("登录");
        loginButton.setOnClickListener(this);
        container.addView(loginButton);
        LinearLayout links = new LinearLayout(context);
        links.setPadding(DensityUtil.dpToPx(context, 24), DensityUtil.dpToPx(context, 12), DensityUtil.dpToPx(context, 24), 0);
        forgotLink = createText(context, 12, 0xFFFEA50D);
        forgotLink.setText("忘记密码");
        // Width 0 with weight 1 on both links splits the row into equal halves. For example, with
        // the same 24 dp padding on each side, each link gets half of what remains.
        links.addView(forgotLink, new LinearLayout.LayoutParams(0, -2, 1));
        codeLoginLink = createText(context, 12, 0xFFFEA50D);
        codeLoginLink.setText("验证码登录");
        // Right gravity pushes the code-login text to the right edge of its half.
        codeLoginLink.setGravity(Gravity.RIGHT);
        links.addView(codeLoginLink, new LinearLayout.LayoutParams(0, -2, 1));
        container.addView(links);
        return container;
    }

    private TextView createText(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (loginListener != null) {
            // The password is passed as typed, including an empty one; the third argument is
            // always an empty string.
            loginListener.onClick(mobile, passwordInput.getText(), "");
        }
    }

    @Override
    public void setOnClearClickListener(View.OnClickListener listener) {
        forgotLink.setOnClickListener(listener);
    }

    @Override
    public void setMobilePswListener(MobilePswClickListener listener) {
        this.loginListener = listener;
    }

    /**
     * The caller passes the mobile number: it is the account the password is for.
     */
    @Override
    public void setPasswordHint(String hint) {
        // For example, setPasswordHint(null) leaves mobile empty and the line reads 账号：, and the
        // next login then sends that empty number.
        mobile = hint == null ? "" : hint;
        accountText.setText("账号：" + mobile);
    }

    @Override
    public void setPasswordVisible(boolean visible) {
        passwordShown = visible;
        // The flag is inverted: visible true turns password mode off, so the text shows in plain
        // form.
        passwordInput.setPasswordMode(!visible);
    }

    @Override
    public boolean isPasswordShown() {
        return passwordShown;
    }

    @Override
    public void setAccountHint(String hint) {
        // The hint set here is the password field's, since this view has no account input.
        passwordInput.setHint(hint);
    }

    @Override
    public void setOnToggleClickListener(View.OnClickListener listener) {
        codeLoginLink.setOnClickListener(listener);
    }

    /**
     * Status 15 of the login: the password is locked for now, so the tip points to code login.
     */
    public void onPasswordLocked(String clientType) {
        // Sets the tip under the password field, saying there have been too many wrong tries and
        // the user should log in with a code. Nothing in this view clears the tip again.
        tipText.setText("密码错误次数过多，请使用验证码登录");
    }
}
