/*
 * Shows a single-action account view in its reset state, built with true and two empty strings.
 * The action button goes to FcmConfirmClickListener, which holds this model.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.login.view.contract.SimpleActionView;

public class RealNameInterceptModel extends BaseModel2 {

    private View.OnClickListener fcmConfirmClickListener = new FcmConfirmClickListener(this);

    public RealNameInterceptModel(SdkActivity activity, Intent args) {
        this.activity = activity;
        SimpleActionView simpleActionView = ViewFactory.getInstance()
                .createAccountView(this.activity, true, "", "");
        simpleActionView.resetView();
        simpleActionView.setOnActionClickListener(fcmConfirmClickListener);
        this.activity.setContentView((View) simpleActionView);

    }
}
