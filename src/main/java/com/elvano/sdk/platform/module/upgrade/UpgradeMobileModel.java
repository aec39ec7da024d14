/*
 * First page of the account upgrade and password change flows, chosen by
 * AccountNavigatorImpl.upgradeType. The constructor sets the view text by type and unlocks input
 * when the previous stack entry is PersonalCenterModel. It wires UpgradeMobileNextListener to the
 * captcha button and UpgradeMobileVerifyListener to the next button and the editor action.
 * sendUpgradeCode requests an SMS code, and sendCodeForMobile checks the entered code with
 * sessionId. Each request uses its own callback, which holds this model.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.AnalysisReporter2;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.view.sendcode.SendCodeRequester;
import com.elvano.sdk.platform.login.BindManager;
import com.elvano.sdk.platform.login.SdkActivityStack;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.AccountNavigatorImpl;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.upgrade.contract.RebindContract;

public class UpgradeMobileModel extends BaseModel2 {

    RebindContract mobileView;
    private String mobile;
    String verifyToken;
    /**
     * Starts as an empty string rather than null, and sendCodeForMobile sends it as is.
     */
    String sessionId = "";

    private NextClickListener nextListener = new UpgradeMobileNextListener(this);
    private NextClickListener skipListener = new UpgradeMobileVerifyListener(this);

    public UpgradeMobileModel(SdkActivity activity, Intent extras) {
        SdkActivityStack.getInstance().push("com.elvano.sdk.platform.module.upgrade.UpgradeMobileModel");
        this.activity = activity;
        mobile = extras.getStringExtra("mobile");
        mobileView = ViewFactory.getInstance().createUpgradeDialogView(activity);
        mobileView.setUnreceivedText(mobile);
        // Types 1 and 2 share the binding text and events. Any other value sets no button text and
        // records nothing.
        if (AccountNavigatorImpl.upgradeType == 3) {//重置密码
            mobileView.setButtonText("经常修改密码,可以提高安全性,防止游戏记录丢失");
            EventReporter.reportChangePassword(activity, "修改密码", "start");

        } else if (AccountNavigatorImpl.upgradeType == 2 || AccountNavigatorImpl
                .upgradeType == 1) { //绑定手机号
            mobileView.setButtonText("我们为您的游客账户绑定手机号码，可提升账户安全，防止游戏记录丢失。" +
                    "您如拒绝提供，不影响继续使用游戏服务。");
            //记录升级页到达
            AnalysisReporter2.reportEventWithType(activity, "YZSDK_UpgradePage", "到达升级页", BindManager.upgradeMode);
            EventReporter.reportAccountUpgrade(activity, "账号升级", "accountup");
        }

        // The previous-entry comparison runs only when the stack is not at its root.
        if (!SdkActivityStack.getInstance().isRoot() && SdkActivityStack.getInstance().isPreviousEquals
                ("com.elvano.sdk.platform.module.upgrade.UpgradeMobileModel",
                        "com.elvano.sdk.platform.module.login.PersonalCenterModel")) {
            mobileView.setInputEnabled(true);
        }

        activity.setContentView((View) mobileView);
        mobileView.bindEditorNextListener(activity, skipListener);
        mobileView.setCaptchaSendListener(nextListener);
        mobileView.bindNextButtonListener(skipListener);
    }

    final void sendUpgradeCode(String username, String data) {
        AnalysisReporter.getInstance().reportLevel4("SendUpgradeVerifiCode", "发送升级验证码",
                "10.1.1.1");

        // The static upgradeType is sent as the request type, with the "Bind" tag.
        SendCodeRequester.getInstance().sendCodeRequest(activity, username, AccountNavigatorImpl.upgradeType,
                data, "Bind", new UpgradeSendCodeCallback(this));
    }

    public void sendCodeForMobile(String username, String data) {
        // Sends an empty captcha token; UpgradeVerifyCodeCallback also receives the username.
        SendCodeRequester.getInstance().checkPhoneCode(activity, username, AccountNavigatorImpl.upgradeType,
                data, sessionId, "", new UpgradeVerifyCodeCallback(this, username));
    }

    @Override
    protected String getModel() {
        // Pops the top entry of the stack, which pairs with the push in the constructor.
        return SdkActivityStack.getInstance().pop();
    }
}
