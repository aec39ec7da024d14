package com.elvano.sdk.platform.module.login;

import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.login.LoginManager;
import com.elvano.sdk.platform.login.SdkActivityStack;
import com.elvano.sdk.platform.module.base.BaseModel2;

/**
 * 闪验：starts the one-click verification at once; its own page asks the user, and the result
 * logs in through LoginManager.
 */
public class SYVerifyModel extends BaseModel2 {

    public SYVerifyModel(SdkActivity activity, Intent intent) {
        SdkActivityStack.getInstance().push(SYVerifyModel.class.getName());
        this.activity = activity;
        LoginEventReporter.getInstance().reportNormalLogin("MobLogin");
        LoginManager.getInstance().startOneClickVerify(activity);
    }

    @Override
    protected String getModel() {
        return SdkActivityStack.getInstance().pop();
    }
}
