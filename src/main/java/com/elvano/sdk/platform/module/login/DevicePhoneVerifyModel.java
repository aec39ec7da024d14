/*
 * Drives phone verification for device login. The constructor shows a view prefilled with the
 * intent's mobile number and wires back, next and submit listeners, each built with this model.
 * sendCode asks SendCodeRequester for a code with a verify token, and verifyCode submits the
 * entered code; each hands its result to a callback constructed with this model. The class name is
 * pushed onto SdkActivityStack, and getModel pops it.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.sendcode.SendCodeRequester;
import com.elvano.sdk.platform.login.SdkActivityStack;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.login.view.contract.NextStepView;

/**
 * 设备登录手机号验证
 */

public class DevicePhoneVerifyModel extends BaseModel2 {
    private NextClickListener nextListener = new DevicePhoneNextListener(this);
    private NextClickListener submitListener = new DevicePhoneCaptchaListener(this);

    String phone;
    /**
     * The expected code length, passed through to checkPhoneCode with every verification request.
     */
    int codeLength = 6;

    NextStepView verifyView;

    public DevicePhoneVerifyModel(SdkActivity activity, Intent intent) {
        super();

        SdkActivityStack.getInstance().push(DevicePhoneVerifyModel.class.getName());
        this.activity = activity;

        final String mobile = intent.getStringExtra("mobile");

        this.verifyView = ViewFactory.getInstance().createQuickLoginView(this.activity);
        this.verifyView.setInputEnabled(true);
        this.verifyView.setInputText(mobile);
        this.verifyView.setOnBackClickListener(new DeviceLoginManagementClickListener(this));
        this.verifyView.setNextListener(this.nextListener);
        this.verifyView.setSubmitListener(this.submitListener);
        this.activity.setContentView((View) this.verifyView);
    }

    public void sendCode(String mobile, int localType, String type) {
        SendCodeRequester.getInstance().sendCodeWithVerifyToken(this.activity, mobile, localType, type, new ResetSendCodeCallback(this));
    }

    public void verifyCode(String captcha, String mobile) {
        // A null or empty code never reaches the server; the user gets a toast and a level-4
        // failure event is reported instead. Input made only of spaces passes this check and is
        // sent trimmed.
        if (captcha != null && !TextUtils.isEmpty(captcha)) {
            // mobile is trimmed without a null check, so callers must pass a non-null mobile.
            SendCodeRequester.getInstance().checkPhoneCode(this.activity, mobile.trim(), this.codeLength, captcha.trim(), this.phone, null, new DevicePhoneVerifyCodeCallback(this));
        } else {
            ToastUtils.showToast(this.activity, "请输入验证码");
            AnalysisReporter.getInstance().reportLevel4WithError("VerifiLogVerifiCodeFailed", "验证手机号登录验证码失败", "2.3.3.8", "未输入验证码");
        }
    }

    @Override
    protected String getModel() {
        return SdkActivityStack.getInstance().pop();
    }

}
