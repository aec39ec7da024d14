/*
 * Shows a second real-name verification screen during device login. The constructor pushes the
 * class name onto SdkActivityStack and builds a submit view with submitting enabled. It wires a
 * real-name listener and a click listener, both constructed with this model. getModel pops the
 * same stack.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.SubRealListener;
import com.elvano.sdk.platform.login.SdkActivityStack;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.login.view.contract.RealNameSubmitView;

/**
 * 设备Model 二次实名认证
 */
public class DeviceRealNameVerifyModel extends BaseModel2 {
    private SubRealListener realNameListener = new DeviceRealNameSubmitListener(this);

    private RealNameSubmitView realNameView;

    public DeviceRealNameVerifyModel(SdkActivity activity, Intent intent) {
        super();
        SdkActivityStack.getInstance().push(DeviceRealNameVerifyModel.class.getName());
        this.activity = activity;

        this.realNameView = ViewFactory.getInstance().createPhoneLoginView(this.activity);
        // Submitting is enabled from the start rather than waiting for any input.
        this.realNameView.setSubmitEnabled(true);
        this.realNameView.setSubRealListener(this.realNameListener);
        this.realNameView.setOnSubmitClickListener(new DeviceLogoutClickListener(this));
        this.activity.setContentView((View) this.realNameView);
    }

    @Override
    protected String getModel() {
        return SdkActivityStack.getInstance().pop();
    }
}
