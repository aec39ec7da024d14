/*
 * Shows the result page after a guest upgrade: the constructor puts the "account" extra into the
 * view's title and attaches UpgradeGuestSuccessListener as the close action. Unlike the other
 * models here it pushes nothing onto SdkActivityStack and overrides neither getModel nor
 * getExtras.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.SingleClickListener;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.upgrade.contract.TitleContract;

public class UpgradeGuestSuccessModel extends BaseModel2 {

    private SingleClickListener accountListener = new UpgradeGuestSuccessListener(this);

    public UpgradeGuestSuccessModel(SdkActivity activity, Intent extras) {
        this.activity = activity;

        String name = extras.getStringExtra("account");

        TitleContract view = ViewFactory.getInstance().createUpgradeProgressView(
                this.activity);
        view.setTitleText(name);
        view.setCloseListener(accountListener);

        this.activity.setContentView((View) view);
    }

}
