/*
 * Shows the protection tips page, whose class name UpgradeCaptchaModel.getModel returns for type
 * 3. It reads the mobile and an optional session_id from the intent and shows the mobile as the
 * title. Input is unlocked when the page was opened from PersonalCenterModel.
 * ProtectTipsChangeMobileClickListener is attached as the next-page action.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.login.SdkActivityStack;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.upgrade.contract.InputViewContract;

public class UpgradeProtectTipsModel extends BaseModel2 {
    String sessionId;
    String mobile;

    private View.OnClickListener detailListener = new ProtectTipsPasswordClickListener(this);
    private View.OnClickListener confirmListener = new ProtectTipsChangeMobileClickListener(this);

    public UpgradeProtectTipsModel(SdkActivity activity, Intent extras) {
        SdkActivityStack.getInstance().push("com.elvano.sdk.platform.module.upgrade.UpgradeProtectTipsModel");

        this.activity = activity;

        mobile = extras.getStringExtra("mobile");
        // sessionId stays null when the intent has no session_id extra.
        if (extras.hasExtra("session_id")) {
            sessionId = extras.getStringExtra("session_id");
        }
        InputViewContract view = ViewFactory.getInstance().createUpgradeTaskView(this.activity);
        // The previous-entry comparison runs only when the stack is not at its root.
        if (!SdkActivityStack.getInstance().isRoot() && SdkActivityStack.getInstance().isPreviousEquals
                ("com.elvano.sdk.platform.module.upgrade.UpgradeProtectTipsModel",
                        "com.elvano.sdk.platform.module.login.PersonalCenterModel")) {
            view.setInputEnabled(true);
        }
        view.setTitleText(mobile);
        view.setNextPageListener(confirmListener);

        this.activity.setContentView((View) view);
    }

    @Override
    protected String getModel() {
        // Pops the top entry of the stack, which pairs with the push in the constructor.
        return SdkActivityStack.getInstance().pop();
    }

}
