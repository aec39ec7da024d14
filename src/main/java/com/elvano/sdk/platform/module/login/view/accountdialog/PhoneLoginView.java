/*
 * Builds the phone-number and verification-code login panel, with an agreement box, a login button
 * and a bar of other login options. createContentView reads the SDK config first (calling
 * closePage when third-party login is on, which sets the option visibility flags) and then builds
 * the widgets. It adds the option bar to the layout only when the "mobSecVerify" path cannot be
 * used. The setters attach small listener classes from this package to the option bar, agreement
 * box, code input and privacy dialog. The guest, qq, wechat and tap options go through
 * checkAccount, which records the pending type and opens the privacy dialog while the box is
 * unticked. Setters that use loginOptions, agreeBox, dialog or loginButton need createContentView
 * to have run.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.view.input.AgreementView;
import com.elvano.sdk.platform.common.view.input.BasePopupView;
import com.elvano.sdk.platform.common.view.input.QzXButton;
import com.elvano.sdk.platform.common.view.input.VerifyCodeInputView;
import com.elvano.sdk.platform.common.view.agreement.PrivacyDialog;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.entity.PreVerifyResult2;
import com.elvano.sdk.platform.module.login.view.contract.LoginPageView;

public class PhoneLoginView extends BasePopupView implements LoginPageView {

    /**
     * 手机号输入框
     */
    VerifyCodeInputView phoneInput;
    /**
     * 验证码输入框
     */
    VerifyCodeInputView codeInput;
    /**
     * 登录按钮
     */
    private QzXButton loginButton;
    /**
     * 登录选项按钮栏
     */
    private LoginTypeBar loginOptions;


    /**
     * Set by setOnRegisterClickListener and called with a null view by AgreeCheckedListener
     * whenever the box becomes checked.
     */
    View.OnClickListener agreeListener;
    /**
     * 单个参数
     */
    SingleDataClickListener dataListener;
    /**
     * Starts false; clearFields sets it to true, and nothing in this class sets it back.
     */
    boolean loginRequested = false;
    /**
     * These four flags are read only while createContentView builds the option bar, so closePage
     * must change them before that point; by default only the guest option is shown.
     */
    private boolean wxLoginVisible = false;

    private boolean qqLoginVisible = false;

    private boolean tapLoginVisible = false;

    private boolean guestLoginVisible = true;

    /**
     * Login type ("guest", "qqLogin", "tapLogin" or "wxLogin") stored by checkAccount when the
     * agreement is missing, before the privacy dialog opens.
     */
    String pendingAccount = "";

    /**
     * 同意协议勾选框
     */
    AgreementView agreeBox;
    /**
     * 隐私
     */
    PrivacyDialog dialog;
    /**
     * Kept for setNextListener, clearFields and PhoneNextClickListener, which have no context of
     * their own.
     */
    Context context;
    public PhoneLoginView(Context context) {
        super(context);
        this.context = context;

    }

    /**
     * Wraps the single message in a one-element array for the varargs base constructor.
     */
    public PhoneLoginView(Context context, String message) {
        super(context, new String[]{message});
        this.context = context;
    }

    /**
     * A new ConfirmClickListener2 bound to this view is attached on every call, then the dialog is
     * shown; dialog must already exist.
     */
    private void showDialog() {

        dialog.setLoginAllListener(new ConfirmClickListener2(this));

        //显示协议弹窗
        dialog.showDialog();
    }

    @Override
    public View createContentView(Context context, String... messages) {
        setBackVisible(true);
        GameConfig gameConfig = SdkConfigManager.getInstance().getGameConfig();

        // Without a config, or with third-party login off, closePage is skipped and the flags keep
        // their defaults.
        if ((gameConfig != null) && (gameConfig.isThirdLogin())) {
            closePage();
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        dialog = new PrivacyDialog(context, false);
        setMessage("");
        Window mDialogWindow = dialog.getWindow();
        if (mDialogWindow != null) {
            mDialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(mDialogWindow.getAttributes());
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.width = DensityUtil.dpToPx(context, (float) 305);
            lp.height = DensityUtil.dpToPx(context, (float) 132);
            mDialogWindow.setAttributes(lp);
        }

        //手机号输入框容器
        phoneInput = new VerifyCodeInputView(context, 0);
        LinearLayout.LayoutParams phoneInputLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        phoneInputLp.topMargin = DensityUtil.dpToPx(context, (float) 20);
        phoneInput.setInputHint("请输入手机号");
        phoneInput.setPhoneMode(true);
        // Caps the phone field at 13 characters; longer input is cut by the filter.
        InputFilter.LengthFilter filter = new InputFilter.LengthFilter(13);
        phoneInput.getEditText().setFilters(new InputFilter[]{filter});
        phoneInput.addPrefixIcon(context, IconPaths.getSelectModelPhoneIconPath());
        phoneInput.addClearButton(context);
        root.addView(phoneInput,phoneInputLp);

        //验证码输入框容器
        codeInput = new VerifyCodeInputView(context, 0);
        LinearLayout.LayoutParams codeInputLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        codeInputLp.topMargin = DensityUtil.dpToPx(context, (float) 10);
        codeInput.setInputHint("");
        codeInput.setPhoneMode(false);
        codeInput.addPrefixIcon(context, IconPaths.getSelectModelCodeIconPath());
        // The click handling of this trailing button is wired later by setNextListener.
        codeInput.addTrailingButton(context, "");
        root.addView(codeInput, codeInputLp);

        //初始化登录按钮
        loginButton = new QzXButton(context);
        loginButton.setText("");
        //按钮顶部间距
        loginButton.setTopMargin(0);

        //勾选框容器
        agreeBox = new AgreementView(context);
        LinearLayout.LayoutParams agreeLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        agreeLayoutParams.topMargin = DensityUtil.dpToPx(context, 5.0F);
        agreeLayoutParams.leftMargin = DensityUtil.dpToPx(context, 25.0F);
        agreeBox.setVerticalPadding(context);
        agreeBox.setCheckedChangeListener(new AgreeCheckedListener(this));
        root.addView(agreeBox, agreeLayoutParams);
        //加入登录按钮
        root.addView(loginButton);

        //登录选项
        loginOptions = new LoginTypeBar(context, true);
        boolean noVerify;
        // bind becomes 1 only when the preferred login type's value is exactly "mobSecVerify".
        int bind = 0;

        if (SdkConfigManager.getInstance().getPerferLoginType() != null) {
            if ("mobSecVerify".equals(SdkConfigManager.getInstance().getPerferLoginType().getValue())) {
                bind = 1;
            }
        }

        GameConfig config = SdkConfigManager.getInstance().getGameConfig();
        boolean noKey = true;

        if (config != null) {
            if (!TextUtils.isEmpty(config.getMobAppKey()) && !TextUtils.isEmpty(config.getMobSecret())) {
                noKey = false;
            }
        }

        PreVerifyResult2 verify = SdkConfigManager.getInstance().getSession();
        // noVerify is false only when all three hold: bind is 1, both Mob key and secret are
        // non-empty, and a session exists. Example: "mobSecVerify" preferred with both keys set
        // but a null session gives true, so the bar is added.
        noVerify = (bind == 0) || noKey || (verify == null);
        // When the bar is not added it still exists and is still configured below, so the option
        // setters work but nothing is on screen.
        if (noVerify) {
            LinearLayout.LayoutParams optionLayoutParams = new LinearLayout.LayoutParams(-1, -2);
            optionLayoutParams.topMargin = DensityUtil.dpToPx(context, 15.0F);
            root.addView(loginOptions, optionLayoutParams);
        }

        // Each option whose flag is still false is hidden.
        if (!qqLoginVisible){
            loginOptions.getQqView().setVisibility(View.GONE);
        }
        if (!wxLoginVisible){
            loginOptions.getWechatView().setVisibility(View.GONE);
        }
        if (!tapLoginVisible){
            loginOptions.getTapView().setVisibility(View.GONE);
        }
        if (!guestLoginVisible){
            loginOptions.getAccountView().setVisibility(View.GONE);
        }
        return root;
    }

    /**
     * Only switches the phone field's IME action to DONE; the activity and listener are not used,
     * and before createContentView it returns at once.
     */
    @Override
    public void showNextStep(Activity activity, NextClickListener nextListener) {
        if (phoneInput == null) {
            return;
        }
        phoneInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * A null listener is ignored; the key string matches the one clearFields uses for the
     * countdown.
     */
    @Override
    public void setNextListener(final NextClickListener nextListener) {
        if (nextListener == null) {
            return;
        }
        codeInput.setSendCodeListener(context, "captcha_time_select_model", new PhoneNextClickListener(this, nextListener));
    }

    @Override
    public void setSingleDataListener(SingleDataClickListener dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * Clears no input: it sets loginRequested and starts the code field's countdown, skipping only
     * the countdown when the field does not exist yet.
     */
    @Override
    public void clearFields() {
        loginRequested = true;
        if (codeInput == null) {
            return;
        }
        codeInput.startCountdown(context, "captcha_time_select_model");
    }

    /**
     * A null listener is ignored; otherwise the login button's click goes to a
     * NextButtonClickListener bound to this view.
     */
    @Override
    public void setNextCallback(NextClickListener listener) {
        if (listener == null) {
            return;
        }
        loginButton.setOnClickListener(new NextButtonClickListener(this, listener));
    }

    /**
     * The agreement link inside the box reports "true", while the dialog's user-privacy link
     * reports an empty string, both to the same callback.
     */
    @Override
    public void setSecondaryDataListener(SingleDataClickListener singleListener) {
        agreeBox.setAgreementClickListener(new SelectTrueClickListener(this, singleListener));
        dialog.setUserPrivacyListener(new EmptyDataClickListener(this, singleListener));
    }

    /**
     * Returns null before createContentView has built the phone field.
     */
    @Override
    public String getAccount() {
        if (phoneInput != null) {
            return phoneInput.getInputText();
        }
        return null;
    }

    @Override
    public void setOnRegisterClickListener(View.OnClickListener listener) {
        this.agreeListener = listener;
    }

    /**
     * The policy link in the box reports "true" and the dialog's privacy link reports an empty
     * string to the same callback.
     */
    @Override
    public void setPhoneDataListener(SingleDataClickListener singleDataListener) {
        agreeBox.setPolicyClickListener(new TrueDataClickListener(this, singleDataListener));
        dialog.setPrivacyListener(new ClearDataClickListener(this, singleDataListener));
    }

    @Override
    public void setAccountText(String phone) {
        phoneInput.setInputText(phone);

    }


    /**
     * Returns the verification code text, or null before the code field exists.
     */
    @Override
    public String getPassword() {
        if (codeInput != null) {
            return codeInput.getInputText();
        }
        return null;
    }

    /**
     * Attaches to the option bar's account view through ForwardClickListener2.
     */
    @Override
    public void setOnForgotClickListener(View.OnClickListener listener) {
        loginOptions.getAccountView().setOnClickListener(new ForwardClickListener2(this, listener));
    }

    /**
     * With the box ticked it returns true at once; otherwise it stores type in pendingAccount,
     * opens the privacy dialog and returns false. Example: tapping the qq option unticked stores
     * "qqLogin" and the qq callback is not run.
     */
    @Override
    public boolean checkAccount(String type) {
        if (agreeBox.isAgreed()) {
            return true;
        } else {
            pendingAccount = type;
            showDialog();
            return false;
        }
    }

    /**
     * 根据配置决定各第三方登录入口是否显示
     */
    @Override
    public void closePage() {
        // A flag is switched on only when its config exists and its value is non-empty, and the
        // wx, qq and tap flags are never switched off here.
        InitConfig wRIT = SdkConfigManager.getInstance().getWeixin();
        InitConfig qQITInitConfig = SdkConfigManager.getInstance().getQq();
        InitConfig tAPIT = SdkConfigManager.getInstance().getTaptap();
        InitConfig elvanoIT = SdkConfigManager.getInstance().getElvanoLogin();

        if ((wRIT != null) && (!TextUtils.isEmpty(wRIT.getValue()))) {
            this.wxLoginVisible = true;
        }
        if ((qQITInitConfig != null) && (!TextUtils.isEmpty(qQITInitConfig.getValue()))) {
            this.qqLoginVisible = true;
        }
        if ((tAPIT != null) && (!TextUtils.isEmpty(tAPIT.getValue()))) {
            this.tapLoginVisible = true;
        }

        // A non-empty value shows the guest option only when it equals "1"; "0" or any other value
        // hides it, and a missing or empty value leaves it as it was.
        if ((elvanoIT != null) && (!TextUtils.isEmpty(elvanoIT.getValue()))) {
            this.guestLoginVisible = ("1".equals(elvanoIT.getValue()));
        }
    }

    @Override
    public void setOnHelpClickListener(View.OnClickListener clickListener) {
        // Ungated: the local-number click goes straight through DelegateClickListener without the
        // agreement check.
        loginOptions.getLocalNumberView().setOnClickListener(new DelegateClickListener(this, clickListener));
    }

    @Override
    public void setButtonsEnabled(boolean enabled) {
        // Changes the quick-experience option's visibility, not its enabled state.
        loginOptions.getQuickExperienceView().setVisibility(enabled ? VISIBLE : GONE);
    }

    @Override
    public void setOnCodeClickListener(View.OnClickListener listener) {
        loginOptions.getManageView().setOnClickListener(new ForwardClickListener(this, listener));
    }

    @Override
    public void setOnAgreeClickListener(View.OnClickListener listener) {
        // Gated with type "guest", so the callback runs only after the agreement check passes.
        loginOptions.getQuickExperienceView().setOnClickListener(new GuestLoginClickListener(this, listener));
    }

    @Override
    public void setOnPolicyClickListener(View.OnClickListener listener) {
        // The wechat option is gated with type "wxLogin"; the qq and tap setters below follow the
        // same pattern.
        loginOptions.getWechatView().setOnClickListener(new WxLoginClickListener(this, listener));
    }

    @Override
    public void setOnServiceClickListener(View.OnClickListener listener) {
        loginOptions.getQqView().setOnClickListener(new QqLoginClickListener(this, listener));
    }

    @Override
    public void setOnPrivacyClickListener(View.OnClickListener listener) {
        loginOptions.getTapView().setOnClickListener(new TapLoginClickListener(this, listener));
    }
}
