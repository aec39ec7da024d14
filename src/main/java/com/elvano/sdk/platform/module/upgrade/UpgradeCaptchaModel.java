/*
 * Code-entry page of the upgrade and password-reset flows, built on SendCodeModel and switched by
 * the static AccountNavigatorImpl.upgradeType. When a mobile code key arrives, type 3 opens the
 * phone verify page through AccountFacade, type 2 binds the mobile through BindManager and type 1
 * upgrades the account through BindManager. In every case the activity is then finished. The same
 * value picks the event reporter used for failures and the model that getModel names.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.view.sendcode.SendCodeModel;
import com.elvano.sdk.platform.entity.MobileCodeKey;
import com.elvano.sdk.platform.login.AccountFacade;
import com.elvano.sdk.platform.login.BindManager;
import com.elvano.sdk.platform.module.base.AccountNavigatorImpl;

public class UpgradeCaptchaModel extends SendCodeModel {

    public UpgradeCaptchaModel(SdkActivity activity, Intent args) {
        super(activity, args);
        setButtonEnabled(true);

        // Only type 3 gets the submit text and the detail actions here.
        if (AccountNavigatorImpl.upgradeType == 3) {
            setSubmitText("短信验证通过即可重置密码");
            showDetail(4, "返回上一级", "reveri", 7,
                    "关闭验证页面", "closeveri");
        } else if (AccountNavigatorImpl.upgradeType == 3) {
            showDetail(6, "返回上一级", "reveri", 9,
                    "关闭验证页", "closeveri");
        }
    }

    @Override
    public void onSubmit() {
    }

    @Override
    public void onCountdown(int code) {
        super.onCountdown(code);
        // Only code 14 is reported, after the base countdown handling has run.
        if (code == 14) {
            if (AccountNavigatorImpl.upgradeType == 3) {
                EventReporter.reportChangePassword(activity, "验证失败", "verifail1");
            } else {
                EventReporter.reportAccountUpgrade(activity, "验证失败", "verifail1");
            }
        }
    }

    @Override
    public void onCodeKeyReceived(MobileCodeKey mobileCodeKey) {
        // Uses account when it is non-null and mobile otherwise; e.g. a null account with mobile
        // "138" binds or upgrades with "138". Type 3 passes account itself, not this value.
        String username = null != account ? account : mobile;
        if (AccountNavigatorImpl.upgradeType == 3) { //重置密码
            EventReporter.reportChangePassword(activity, "输入验证码", "verification");
            AccountFacade.getInstance().showPhoneVerifyPage(activity, account, mobile, mobileCodeKey.getMobileCodeKey(),
                    sessionId, "com.elvano.sdk.platform.module.upgrade.UpgradeCaptchaModel", true);
        } else if (AccountNavigatorImpl.upgradeType == 2) {
            EventReporter.reportAccountUpgrade(activity, "手机号验证", "vericode");
            BindManager.getInstance().bindMobile(activity, username, mobileCodeKey.getMobileCodeKey());
        } else if (AccountNavigatorImpl.upgradeType == 1) {
            EventReporter.reportAccountUpgrade(activity, "手机号验证", "vericode");
            BindManager.getInstance().upgradeAccount(activity, username, "", mobileCodeKey.getMobileCodeKey(),
                    10, true);
        }

        activity.finish();
    }

    @Override
    protected String getModel() {
        // Returns a class name by type and does not pop SdkActivityStack: type 3 names
        // UpgradeProtectTipsModel, and any other value names UpgradeMobileModel.
        if (AccountNavigatorImpl.upgradeType == 3) {
            return "com.elvano.sdk.platform.module.upgrade.UpgradeProtectTipsModel";
        } else {
            return "com.elvano.sdk.platform.module.upgrade.UpgradeMobileModel";
        }

    }

    @Override
    protected Intent getExtras() {
        // Carries mobile and session_id; UpgradeProtectTipsModel reads session_id only when the
        // extra is present.
        Intent forward = new Intent(activity, SdkActivity.class);
        forward.putExtra("mobile", mobile);
        forward.putExtra("session_id", sessionId);
        return forward;
    }

    @Override
    public void onStart2() {
        // Records a "verifail2" failure with the reporter chosen by type.
        if (AccountNavigatorImpl.upgradeType == 3) {
            EventReporter.reportChangePassword(activity, "验证失败", "verifail2");
        } else {
            EventReporter.reportAccountUpgrade(activity, "验证失败", "verifail2");
        }
    }

}
