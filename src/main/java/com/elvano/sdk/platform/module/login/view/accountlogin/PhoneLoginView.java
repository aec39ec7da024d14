/*
 * Builds a phone-and-captcha login panel: a phone field, a captcha field with a send-code button,
 * an agreement checkbox, a login button, and a LoginMethodBar of other login methods that is added
 * only when one-tap mobile verification is not ready. The show flags deciding which methods the
 * bar keeps are filled by closePage from SdkConfigManager. createCustomView calls closePage only
 * when the game config enables third-party login. The guest and third-party entries go through
 * guard listeners that call checkAccount, which blocks the click and opens the privacy dialog
 * while the agreement box is unchecked. Widget setters must run after createCustomView, and the
 * ones that reach into the bar return early if it does not exist yet.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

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
import com.elvano.sdk.platform.common.view.agreement.AgreementView;
import com.elvano.sdk.platform.common.view.agreement.BasePanelView;
import com.elvano.sdk.platform.common.view.agreement.EditInputView;
import com.elvano.sdk.platform.common.view.agreement.PrivacyDialog;
import com.elvano.sdk.platform.common.view.agreement.Yz6XButton;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.entity.PreVerifyResult2;
import com.elvano.sdk.platform.module.login.view.contract.LoginPageView;

public class PhoneLoginView extends BasePanelView implements LoginPageView {
    EditInputView phoneInput;
    EditInputView captchaInput;
    AgreementView agreementBox;
    /**
     * Set to true by clearFields; nothing in this class resets it.
     */
    boolean captchaStarted = false;
    /**
     * Set by setOnRegisterClickListener and called by PhoneAgreementCheckListener when the
     * agreement box becomes checked.
     */
    View.OnClickListener agreementListener;
    SingleDataClickListener dataListener;
    PrivacyDialog dialog;
    private LoginMethodBar thirdPartyPanel;
    /**
     * With no closePage call these defaults hide the WeChat, QQ and Tap views and keep the account
     * view.
     */
    private boolean showWeChat = false;
    private boolean showQq = false;
    private boolean showTap = false;
    private boolean showPhoneLogin = true;
    private Yz6XButton loginButton;
    Context context;
    /**
     * Holds the source tag of the most recent login attempt that checkAccount blocked, such as
     * "wxLogin". It starts empty.
     */
    String pendingPhone = "";

    public PhoneLoginView(Context context) {
        super(context);
        this.context = context;
    }

    public PhoneLoginView(Context context, String title) {
        super(context, title);
        this.context = context;
    }

    /**
     * Attaches a fresh ConfirmClickListener on every showing, then shows the dialog.
     */
    private void showAgreementDialog() {
        dialog.setLoginAllListener(new ConfirmClickListener(this) );
        dialog.showDialog();
    }

    @Override
    public View createCustomView(Context context, String... args) {
        setBackVisible(true);
        // closePage has to run before the visibility checks at the end of this method, because
        // those checks read the flags it sets.
        GameConfig config = SdkConfigManager.getInstance().getGameConfig();
        if (config != null && config.isThirdLogin()) {
            closePage();
        }

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        dialog = new PrivacyDialog(context, false);
        // When the dialog has a window, it is made transparent and fixed at 305 by 132 dp, centred
        // vertically.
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
        phoneInput = new EditInputView(context, 0);
        LinearLayout.LayoutParams phoneParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        phoneParams.topMargin = DensityUtil.dpToPx(context, 20f);
        phoneInput.setHint("请输入手机号");
        phoneInput.setPhoneFormat(true);
        // Limits the phone field to 13 typed characters. setFilters replaces any filters the field
        // already had.
        InputFilter[] nameFilters = new InputFilter[]{new InputFilter.LengthFilter(13)};
        phoneInput.getInputField().setFilters(nameFilters);
        phoneInput.addLeftIcon(context, IconPaths.getSelectModelPhoneIconPath());
        phoneInput.addClearButton(context);
        container.addView(phoneInput, phoneParams);

        captchaInput = new EditInputView(context, 0);
        // Limits the captcha field to 11 characters.
        InputFilter[] codeFilters = new InputFilter[]{new InputFilter.LengthFilter(11)};
        captchaInput.getInputField().setFilters(codeFilters);
        LinearLayout.LayoutParams captchaParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        captchaParams.topMargin = DensityUtil.dpToPx(context, 10f);
        captchaInput.setHint("请输入验证码");
        captchaInput.setPhoneFormat(false);
        captchaInput.addLeftIcon(context, IconPaths.getSelectModelCodeIconPath());
        // Clicks on this send-code label are wired later in setNextListener.
        captchaInput.addSendCodeButton(context, "获取验证码");
        container.addView(captchaInput, captchaParams);

        loginButton = new Yz6XButton(context);
        loginButton.setText("注册/登录");
        loginButton.setTopMargin(0);
        agreementBox = new AgreementView(context);
        LinearLayout.LayoutParams agreementParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        agreementParams.topMargin = DensityUtil.dpToPx(context, 5f);
        agreementParams.leftMargin = DensityUtil.dpToPx(context, 25f);
        agreementBox.setVerticalPadding(context);
        agreementBox.setCheckChangeListener(new PhoneAgreementCheckListener(this) );
        container.addView(agreementBox, agreementParams);

        container.addView(loginButton);
        // The bar is always created, so the setters below can reach it even when it is not added
        // to the layout.
        thirdPartyPanel = new LoginMethodBar(context, true);
        // This is true only when the preferred login type's value is exactly "mobSecVerify".
        boolean mobSecure = false;
        if (SdkConfigManager.getInstance().getPerferLoginType() != null
                && "mobSecVerify".equals(SdkConfigManager.getInstance().getPerferLoginType().getValue())) {
            mobSecure = true;
        }
        boolean mobInvalid = true;
        GameConfig gameConfig = SdkConfigManager.getInstance().getGameConfig();
        if (null != gameConfig && !TextUtils.isEmpty(gameConfig.getMobAppKey())
                && !TextUtils.isEmpty(gameConfig.getMobSecret())) {
            mobInvalid = false;
        }
        PreVerifyResult2 session = SdkConfigManager.getInstance().getSession();
        // This reassignment leaves mobInvalid false only when three things hold together: the
        // preferred type is mobSecVerify, both the mob key and the secret are non-empty, and a
        // session exists. For example, with the key and secret set but no session it becomes true,
        // and the bar is added.
        if (mobSecure && !mobInvalid && session != null) {
            mobInvalid = false;
        } else {
            mobInvalid = true;
        }
        // The other login methods are shown unless one-tap mobile verification is preferred and ready
        if (mobInvalid) {
            LinearLayout.LayoutParams thirdPartyParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            thirdPartyParams.topMargin = DensityUtil.dpToPx(context, 15f);
            container.addView(thirdPartyPanel, thirdPartyParams);
        }
        // Hiding follows the flags whether or not the bar was added. If closePage never ran, only
        // the account view stays visible among these four.
        if (!showQq) {
            thirdPartyPanel.getQqView().setVisibility(View.GONE);
        }
        if (!showWeChat) {
            thirdPartyPanel.getWechatView().setVisibility(View.GONE);
        }
        if (!showTap) {
            thirdPartyPanel.getTaptapView().setVisibility(View.GONE);
        }
        if (!showPhoneLogin) {
            thirdPartyPanel.getAccountView().setVisibility(View.GONE);
        }
        return container;
    }

    /**
     * Only sets the phone field's keyboard action to Done, and returns early before
     * createCustomView.
     */
    @Override
    public void showNextStep(Activity activity, NextClickListener listener) {
        if (phoneInput == null) {
            return;
        }
        phoneInput.getInputField().setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * The label key "captcha_time_select_model" is the same key clearFields uses for the
     * countdown. A null listener returns early and keeps any earlier handler.
     */
    @Override
    public void setNextListener(NextClickListener listener) {
        if (listener == null) {
            return;
        }
        captchaInput.setLabelClickListener(context, "captcha_time_select_model", new PhoneNextClickListener(this, listener) );
    }

    @Override
    public void setSingleDataListener(SingleDataClickListener listener) {
        this.dataListener = listener;
    }

    /**
     * Sets captchaStarted even when captchaInput is null, then starts the captcha countdown under
     * the shared label key.
     */
    @Override
    public void clearFields() {
        captchaStarted = true;
        if (captchaInput == null) {
            return;
        }
        captchaInput.startCountdown(context, "captcha_time_select_model");
    }

    /**
     * A null listener returns early, leaving the login button's previous handler in place.
     */
    @Override
    public void setNextCallback(NextClickListener listener) {
        if (listener == null) {
            return;
        }
        loginButton.setOnClickListener(new ValidatedNextClickListener(this, listener) );
    }

    /**
     * Agreement-link clicks deliver "true" through TrueDataClickListener, and the dialog's
     * user-privacy action delivers "" through EmptyDataClickListener, both to the same listener.
     */
    @Override
    public void setSecondaryDataListener(SingleDataClickListener listener) {
        agreementBox.setAgreementClickListener(new TrueDataClickListener(this, listener));
        dialog.setUserPrivacyListener(new EmptyDataClickListener(this, listener));
    }

    /**
     * Returns null until createCustomView has built the phone field.
     */
    @Override
    public String getAccount() {
        if (phoneInput != null) {
            return phoneInput.getText();
        }
        return null;
    }

    @Override
    public void setOnRegisterClickListener(View.OnClickListener listener) {
        this.agreementListener = listener;
    }

    /**
     * Policy-link clicks deliver "true" through SecondTrueDataClickListener, and the dialog's
     * privacy action goes through SingleDataEmptyClickListener.
     */
    @Override
    public void setPhoneDataListener(SingleDataClickListener listener) {
        agreementBox.setPolicyClickListener(new SecondTrueDataClickListener(this, listener));
        dialog.setPrivacyListener(new SingleDataEmptyClickListener(this, listener));
    }

    @Override
    public void setAccountText(String account) {
        phoneInput.setText(account);
    }

    /**
     * Returns the captcha text, or null before createCustomView.
     */
    @Override
    public String getPassword() {
        if (captchaInput != null) {
            return captchaInput.getText();
        }
        return null;
    }

    @Override
    public void setOnForgotClickListener(View.OnClickListener listener) {
        if (thirdPartyPanel == null || thirdPartyPanel.getAccountView() == null) {
            return;
        }
        thirdPartyPanel.getAccountView().setOnClickListener(new DelegatingClickListener(this, listener) );
    }

    /**
     * Returns true when the box is checked. Otherwise it stores source in pendingPhone, opens the
     * dialog and returns false. The guards pass "guest", "qqLogin", "tapLogin" or "wxLogin".
     */
    @Override
    public boolean checkAccount(String source) {
        if (!agreementBox.isChecked()) {
            pendingPhone = source;
            showAgreementDialog();
            return false;
        }
        return true;
    }

    /**
     * The WeChat, QQ and Tap flags are only ever switched on, for each config with a non-empty
     * value. showPhoneLogin becomes true only for the value "1", so "0" hides the account view,
     * while a missing or empty value keeps its current setting.
     */
    @Override
    public void closePage() {
        InitConfig wx = SdkConfigManager.getInstance().getWeixin();
        InitConfig qq = SdkConfigManager.getInstance().getQq();
        InitConfig tp = SdkConfigManager.getInstance().getTaptap();
        InitConfig login = SdkConfigManager.getInstance().getElvanoLogin();
        if (wx != null && !TextUtils.isEmpty(wx.getValue())) {
            showWeChat = true;
        }
        if (qq != null && !TextUtils.isEmpty(qq.getValue())) {
            showQq = true;
        }
        if (tp != null && !TextUtils.isEmpty(tp.getValue())) {
            showTap = true;
        }
        if (login != null && !TextUtils.isEmpty(login.getValue())) {
            showPhoneLogin = "1".equals(login.getValue());
        }
    }

    /**
     * Local-number clicks go through OtherClickForwarder without any agreement check.
     */
    @Override
    public void setOnHelpClickListener(View.OnClickListener listener) {
        if (thirdPartyPanel == null || thirdPartyPanel.getLocalNumberView() == null) {
            return;
        }
        thirdPartyPanel.getLocalNumberView().setOnClickListener(new OtherClickForwarder(this, listener) );
    }

    /**
     * Changes only the quick-experience view's visibility, VISIBLE when enabled and GONE
     * otherwise. It does not change any enabled state.
     */
    @Override
    public void setButtonsEnabled(boolean enabled) {
        if (thirdPartyPanel == null || thirdPartyPanel.getQuickExperienceView() == null) {
            return;
        }
        thirdPartyPanel.getQuickExperienceView().setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Switch-view clicks go through SecondaryClickForwarder without any agreement check.
     */
    @Override
    public void setOnCodeClickListener(View.OnClickListener listener) {
        if (thirdPartyPanel == null || thirdPartyPanel.getSwitchView() == null) {
            return;
        }
        thirdPartyPanel.getSwitchView().setOnClickListener(new SecondaryClickForwarder(this, listener) );
    }

    /**
     * Quick-experience clicks must pass checkAccount("guest") before reaching the listener.
     */
    @Override
    public void setOnAgreeClickListener(View.OnClickListener listener) {
        if (thirdPartyPanel == null || thirdPartyPanel.getQuickExperienceView() == null) {
            return;
        }
        thirdPartyPanel.getQuickExperienceView().setOnClickListener(new GuestLoginClickGuard(this, listener) );
    }

    /**
     * WeChat clicks must pass checkAccount("wxLogin") first.
     */
    @Override
    public void setOnPolicyClickListener(View.OnClickListener listener) {
        if (thirdPartyPanel == null || thirdPartyPanel.getWechatView() == null) {
            return;
        }
        thirdPartyPanel.getWechatView().setOnClickListener(new WeChatLoginClickGuard(this, listener) );
    }

    /**
     * QQ clicks must pass checkAccount("qqLogin") first.
     */
    @Override
    public void setOnServiceClickListener(View.OnClickListener listener) {
        if (thirdPartyPanel == null || thirdPartyPanel.getQqView() == null) {
            return;
        }
        thirdPartyPanel.getQqView().setOnClickListener(new QqLoginClickGuard(this, listener) );
    }

    /**
     * Tap clicks must pass checkAccount("tapLogin") first.
     */
    @Override
    public void setOnPrivacyClickListener(View.OnClickListener listener) {
        if (thirdPartyPanel == null || thirdPartyPanel.getTaptapView() == null) {
            return;
        }
        thirdPartyPanel.getTaptapView().setOnClickListener(new TapLoginClickGuard(this, listener) );
    }
}
