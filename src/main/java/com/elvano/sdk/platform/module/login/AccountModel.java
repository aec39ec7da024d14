/*
 * Opens the account login screen. The constructor reports a privacy event, records this model's
 * class name on the shared SdkActivityStack and builds the view with editing turned off. It wires
 * six listeners, each constructed with this model, and shows the back control only when other
 * entries sit on the stack. getModel pops the top entry of that same stack.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.LoginListener;
import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.login.SdkActivityStack;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.login.view.contract.AccountLoginPageView;

/**
 * 输入有效账号
 */
public class AccountModel extends BaseModel2 {
    String mobileValue = "";
    public static final String ACCOUNT_TAG = "yzaccount";

    private View.OnClickListener loginClickListener = new AccountAllPrivacyClickListener2(this);
    private SingleDataClickListener switchListener = new AccountPrivacyLinkListener(this);
    private SingleDataClickListener accountChangeListener = new AccountLoginPrivacyLinkListener(this);
    private View.OnClickListener registerClickListener = new AccountExitClickListener(this);
    private LoginListener loginListener = new AccountLoginListener(this);
    private View.OnClickListener forgotClickListener = new AccountNavigateClickListener(this);

    AccountLoginPageView accountView;

    public AccountModel(SdkActivity activity, Intent intent) {
        super();

        LoginEventReporter.getInstance().reportPrivacy("", false, true);

        // The push comes before the stack size is read below, so this screen itself counts toward
        // that size.
        SdkActivityStack.getInstance().push(AccountModel.class.getName());
        this.activity = activity;

        accountView = ViewFactory.getInstance().createCaptchaView(this.activity);
        accountView.setEditable(false);
        activity.setContentView((View) accountView);
        // A stack size of one or less means this screen is the only entry, and the back control is
        // hidden. For example, with one entry isOnlyOne is true and back is invisible; with two
        // entries back is shown.
        boolean isOnlyOne =  SdkActivityStack.getInstance().getStack() != null & SdkActivityStack.getInstance().getStack().size() <= 1;
        accountView.setBackVisible(!isOnlyOne);
        accountView.setRegisterClickListener(registerClickListener);
        accountView.setSingleDataListener(accountChangeListener);
        accountView.setAccountSelectListener(switchListener);
        accountView.setLoginClickListener(loginClickListener);
        accountView.setLoginListener(loginListener);
        accountView.setForgotClickListener(forgotClickListener);
    }

    @Override
    protected String getModel() {
        return SdkActivityStack.getInstance().pop();
    }
}
