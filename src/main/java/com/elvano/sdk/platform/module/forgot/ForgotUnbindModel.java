/*
 * Shows the account and a customer-service number on the forgot-step view. It wires the view's
 * call action to UnbindCallListener, which opens the bind page with that number.
 */
package com.elvano.sdk.platform.module.forgot;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.CallListener;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.login.SdkActivityStack;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.forgot.step.contract.CaptchaStepView;

public class ForgotUnbindModel extends BaseModel2 {
    private String account;

    /**
     * Default number, used whenever the configuration provides none.
     */
    String serviceNumber = "4000000000";
    CallListener callListener = new UnbindCallListener(this);

    public ForgotUnbindModel(SdkActivity activity, Intent intent) {
        SdkActivityStack.getInstance().push("com.elvano.sdk.platform.module.forgot.ForgotUnbindModel");
        this.activity = activity;
        this.account = intent.getStringExtra("account");
        InitConfig config = SdkConfigManager.getInstance().getKfTel();
        CaptchaStepView captchaView = ViewFactory.getInstance().createForgotStepView(this.activity);
        // A null config or an empty value keeps the default.
        if (config != null && !TextUtils.isEmpty(config.getValue())) {
            serviceNumber = config.getValue();
        }
        captchaView.setPhone(account);
        captchaView.setCode(serviceNumber);
        this.activity.setContentView((View) captchaView);
        // The listener reads serviceNumber when clicked, so it sees the value resolved above.
        captchaView.setCaptchaListener(callListener);
    }
}
