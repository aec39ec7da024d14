/*
 * Code-verification step of password recovery, whose class name AccountSendCodeCallback passes to
 * showPhoneVerifyPage. SendCodeModel handles sending and entering the code. This class sets the
 * page texts and reports analytics events at a countdown point, on success and on start. It pushes
 * its class name on SdkActivityStack, and getModel pops it.
 */
package com.elvano.sdk.platform.module.forgot;

import android.content.Intent;
import android.text.TextUtils;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.view.sendcode.SendCodeModel;
import com.elvano.sdk.platform.entity.MobileCodeKey;
import com.elvano.sdk.platform.login.SdkActivityStack;

public class ForgotCaptchaModel extends SendCodeModel {
    String account2;
    String sessionId2;

    public ForgotCaptchaModel(SdkActivity activity, Intent intent) {
        super(activity, intent, 3, "返回上一级", "reveri", 6, "取消验证", "closeveri");
        SdkActivityStack.getInstance().push("com.elvano.sdk.platform.module.forgot.ForgotCaptchaModel");
        this.account2 = intent.getStringExtra("account");
        setSubmitText("短信验证通过即可重置密码");
        setButtonEnabled(true);
        // Without an account extra, the inherited mobile is shown instead.
        if (TextUtils.isEmpty(account2)) {
            account2 = mobile;
        }
        setMobileText(account2);

        this.activity = activity;
    }

    @Override
    public void onSubmit() {

    }

    @Override
    public void onCountdown(int second) {
        super.onCountdown(second);
        // Fires once per countdown, when the remaining time reaches 14 seconds.
        if (second == 14) {
            EventReporter.reportRetrievePassword(activity, "验证失败", "verifail1");
        }
    }

    @Override
    public void onCodeKeyReceived(MobileCodeKey mobileCodeKey) {
        EventReporter.reportRetrievePassword(activity, "完成验证", "verisuccess");
    }

    /**
     * Every start of the page reports this event after the superclass has run its start logic.
     */
    @Override
    public void onStart2() {
        super.onStart2();
        EventReporter.reportRetrievePassword(activity, "验证失败", "verifail2");

    }

    @Override
    protected String getModel() {
        return SdkActivityStack.getInstance().pop();
    }

    /**
     * Sends the mobile back as the account. Upstream, the number checked is also used as the
     * account.
     */
    @Override
    protected Intent getExtras() {
        Intent intent = new Intent(activity, SdkActivity.class);
        intent.putExtra("account", mobile);
        return intent;
    }
}
