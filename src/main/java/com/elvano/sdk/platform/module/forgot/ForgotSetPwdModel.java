/*
 * New-password page of recovery or upgrade. It reads the account, mobile, code key and session id
 * from the intent and builds the password view. SetPwdClickListener then submits them through
 * AccountFacade. The upgrade flag picks the view's back and close labels and event codes, and it
 * also shapes the intent that getExtras returns. The page pushes its class name on
 * SdkActivityStack, and getModel pops it.
 */
package com.elvano.sdk.platform.module.forgot;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.ButtonClickListener;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.login.SdkActivityStack;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.forgot.step.contract.PasswordStepView;

public class ForgotSetPwdModel extends BaseModel2 {
    /**
     * Used for both the button click and the keyboard editor action, so either submits the
     * password.
     */
    ButtonClickListener submitListener = new SetPwdClickListener(this);
    /**
     * Handed unchanged to the password view.
     */
    private String backModel;

    /**
     * Set only when the intent has a mobile extra; otherwise it stays null and is passed as null
     * to showAccount.
     */
    private String mobile;

    /*** 账号 */
    String account;

    /**
     * 验证码码
     */
    String mobileCodeKey;

    /**
     * SetPwdClickListener refuses to submit while this is null or empty.
     */
    String sessionId;
    // 是否升级
    boolean upgrade;

    public ForgotSetPwdModel(SdkActivity activity, Intent intent) {
        SdkActivityStack.getInstance().push("com.elvano.sdk.platform.module.forgot.ForgotSetPwdModel");
        this.activity = activity;
        this.account = intent.getStringExtra("account");
        if (intent.hasExtra("mobile")) {
            mobile = intent.getStringExtra("mobile");
        }
        this.backModel = intent.getStringExtra("back_model");
        this.mobileCodeKey = intent.getStringExtra("mobile_code_key");
        this.sessionId = intent.getStringExtra("session_id");
        PasswordStepView passwordView;
        // Defaults to plain recovery when the extra is absent.
        upgrade = intent.getBooleanExtra("upgrade", false);
        if (upgrade) {
            passwordView = ViewFactory.getInstance().createForgotPasswordView(activity,
                            backModel, 4, "返回上一级", "rechtveri", 7, "取消修改", "closech");
            EventReporter.reportChangePassword(activity, "验证成功", "verisuccess");
        } else {
            passwordView = ViewFactory.getInstance().createForgotPasswordView(activity,
                            backModel, 3, "返回上一级", "reretritveri", 6, "取消修改", "closeretri");
        }
        passwordView.showAccount(mobile);
        passwordView.setButtonListener(submitListener);
        passwordView.setEditorActionListener(submitListener);
        this.activity.setContentView((View) passwordView);

    }

    @Override
    protected String getModel() {
        return SdkActivityStack.getInstance().pop();
    }

    @Override
    protected Intent getExtras() {
        Intent intent = new Intent(activity, SdkActivity.class);
        // Upgrade returns type 3 with the session, account and mobile. Plain recovery returns type
        // 1 and uses the account for both the mobile and the account extras.
        if (upgrade) {
            intent.putExtra("type", 3);
            intent.putExtra("session_id", sessionId);
            intent.putExtra("account", account);
            intent.putExtra("mobile", mobile);
        } else {
            intent.putExtra("mobile", account);
            intent.putExtra("account", account);
            intent.putExtra("type", 1);
        }
        return intent;
    }
}
