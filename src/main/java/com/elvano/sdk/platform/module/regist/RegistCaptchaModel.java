/*
 * SMS-verification step of phone registration, built on SendCodeModel: the constructor pushes this
 * model onto SdkActivityStack, enables the button and reports arrival at the register page with
 * type 2. When SendCodeModel delivers a code key, onCodeKeyReceived registers the stored mobile
 * with it. onStart2 and onStop each report a verification-failure event, and getExtras passes the
 * mobile to the next screen.
 */
package com.elvano.sdk.platform.module.regist;

import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.util.AnalysisReporter2;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.view.sendcode.SendCodeModel;
import com.elvano.sdk.platform.entity.MobileCodeKey;
import com.elvano.sdk.platform.login.AccountManager;
import com.elvano.sdk.platform.login.SdkActivityStack;

public class RegistCaptchaModel extends SendCodeModel {
    public RegistCaptchaModel(SdkActivity activity, Intent args) {
        super(activity, args, 1, "返回上一级", "reveri", 3, "取消短信验证", "closeveri");
        SdkActivityStack stack = SdkActivityStack.getInstance();
        stack.push("com.elvano.sdk.platform.module.regist.RegistCaptchaModel");
        setButtonEnabled(true);
        AnalysisReporter2.reportEventWithType(this.activity, "YZSDK_RegisterPage", "到达注册页", 2);
    }

    @Override
    public void onCodeKeyReceived(MobileCodeKey codeKey) {
        AccountManager.getInstance().registerMobile(activity, mobile, codeKey.getMobileCodeKey());
    }

    @Override
    public void onSubmit() {

    }

    @Override
    public void onStart2() {
        super.onStart2();
        EventReporter.reportMobileLogin(activity, "验证失败", "verifail2");
    }
    @Override
    public void onStop() {
        super.onStop();
        EventReporter.reportMobileLogin(activity, "验证失败", "verifail1");
    }


    /**
     * Pops the stack entry shared with the constructor's push and returns it.
     */
    @Override
    protected String getModel() {
        SdkActivityStack stack = SdkActivityStack.getInstance();
        String pre = stack.pop();
        return pre;
    }

    @Override
    protected Intent getExtras() {
        // Only the mobile is carried in the returned Intent.
        Intent args = new Intent(activity, SdkActivity.class);
        args.putExtra("mobile", mobile);
        return args;
    }
}
