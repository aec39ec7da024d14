/*
 * Drives the first page of password recovery: it shows the account step and runs two callback
 * chains from it. A click on the account step calls checkAccount, which validates the input and
 * asks AccountManager for the account's status. AccountStatusCallback then either leaves for
 * binding or calls sendCode, and SessionCallback stores the returned session id here. The next
 * click calls sendCodeToMobile, which reads that stored id, so the check depends on sendCode's
 * result having arrived first. The page pushes its class name on SdkActivityStack, and getModel
 * pops it.
 */
package com.elvano.sdk.platform.module.forgot;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.util.AnalysisReporter2;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.sendcode.SendCodeRequester;
import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.login.AccountManager;
import com.elvano.sdk.platform.login.SdkActivityStack;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.forgot.step.contract.AccountStepView;

public class ForgotAccountModel extends BaseModel2 {
    /**
     * Given to the view's next button; its two-argument clicks reach sendCodeToMobile.
     */
    NextClickListener nextListener = new AccountNextListener(this);
    /**
     * Starts as the empty string and is overwritten by SessionCallback after sendCode. It becomes
     * null when the server returns no id.
     */
    String sessionId = "";
    private NextClickListener accountClickListener = new AccountClickListener(this);
    private AccountStepView accountView;

    /**
     * Pre-filled from the intent and written back by getExtras when leaving the page.
     */
    String account;

    // 是否从“账号”点击"找回密码"进来
    private Boolean fromAccount;

    public ForgotAccountModel(SdkActivity activity, Intent intent) {
        // The pushed name is what getModel later pops from the stack.
        SdkActivityStack.getInstance().push("com.elvano.sdk.platform.module.forgot.ForgotAccountModel");
        this.activity = activity;
        this.accountView = ViewFactory.getInstance().createForgotResultView(activity);
        this.account = intent.getStringExtra("account");
        if (intent.hasExtra("from_account")) {
            fromAccount = intent.getBooleanExtra("from_account", false);
            if (fromAccount) {
                EventReporter.reportRetrievePassword(activity, "找回密码", "startretriy");
            } else {
                EventReporter.reportRetrievePassword(activity, "找回密码", "startretrim");
            }
        }
        accountView.setAccount(account);
        activity.setContentView((View) accountView);
        // Clicks from this listener lead to checkAccount.
        accountView.requestCaptcha(accountClickListener);
        accountView.setNextListener(nextListener);
    }

    final void sendCode(String account) {
        SendCodeRequester.getInstance().sendCodeToAccount(activity, account, new SessionCallback(this));
    }

    public void checkAccount(String account) {
        // Empty input is rejected before any event is reported, with a toast and a failure event
        // that carries the same message.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast(activity, "请输入云帆账号");
            AnalysisReporter2.reportEventWithCodeDesc(activity, "YZSDK_AccountFailed", "账号不合法", 0,
                            "请输入云帆账号", 4);
            return;
        }
        // Reported before the format check, so accounts that fail the check are counted too. The
        // page asks for the bound phone, so a phone number passes as well as an account name.
        EventReporter.reportRetrievePassword(activity, "提交手机号", "nextstep");
        if (!DeviceUtils.isValidAccount(account) && !DeviceUtils.isPhoneNumber(account)) {
            ToastUtils.showToast(activity, "账号只能是小写字母和数字组合，且字母开头");
            AnalysisReporter2.reportEventWithCodeDesc(activity, "YZSDK_AccountFailed", "账号不合法", 0,
                            "账号只能是小写字母和数字组合，且字母开头", 4);
            return;
        }
        // The callback keeps the checked account, so a later sendCode or bind dialog uses exactly
        // what was validated.
        AccountManager.getInstance().checkAccount(activity, account, new AccountStatusCallback(this, account));
    }

    /**
     * Passes the current sessionId. If sendCode has not completed, this is still the empty string,
     * or null after a failed send.
     */
    public void sendCodeToMobile(String account, String mobile, int type) {
        SendCodeRequester.getInstance().checkPhoneCode(activity, mobile, type, account, null, sessionId,
                        new AccountSendCodeCallback(this, mobile));
    }

    /**
     * Returns whatever the shared stack yields on pop.
     */
    @Override
    protected String getModel() {
        return SdkActivityStack.getInstance().pop();
    }

    /**
     * Carries the account back, so the page can be rebuilt with the field filled in.
     */
    @Override
    protected Intent getExtras() {
        Intent intent = new Intent(activity, SdkActivity.class);
        intent.putExtra("account", account);
        return intent;
    }

    @Override
    public void onDestroy() {
    }
}
