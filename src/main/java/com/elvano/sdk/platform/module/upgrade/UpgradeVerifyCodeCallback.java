/*
 * Handles the result of verifying the upgrade code and routes by the static
 * AccountNavigatorImpl.upgradeType. Failure runs the base Callback2 handling, then reports
 * analytics and a failed upgrade with the return code. Success hides the keyboard and reports a
 * successful upgrade; then type 3 opens the phone verify page, type 2 binds the mobile and type 1
 * upgrades the account, each using the server's mobile code key.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.view.sendcode.Callback2;
import com.elvano.sdk.platform.entity.MobileCodeKey;
import com.elvano.sdk.platform.login.AccountFacade;
import com.elvano.sdk.platform.login.BindManager;
import com.elvano.sdk.platform.module.base.AccountNavigatorImpl;

class UpgradeVerifyCodeCallback extends Callback2<MobileCodeKey> {
    private final UpgradeMobileModel model;
    private final String mobile;

    UpgradeVerifyCodeCallback(UpgradeMobileModel model, String mobile) {
        this.model = model;
        this.mobile = mobile;
    }

    @Override
    public void onError(int retCode) {
        // Base error handling runs before the reports here.
        super.onError(retCode);
        AnalysisReporter.getInstance().reportLevel4("VerifiUpgVerifiCodeFailed", "验证手机号升级验证码失败", "10.1.1.8");
        LoginEventReporter.getInstance().reportAccountUpgrade(false, "验证手机号升级验证码失败:" + retCode);
    }

    @Override
    public void onSuccess(MobileCodeKey obj) {
        AnalysisReporter.getInstance().reportLevel4("VerifiUpgVerifiCodeSuccess", "验证手机号升级验证码成功", "10.1.1.7");
        DeviceUtils.hideKeyboard(model.activity);
        // Uses model.verifyToken, which UpgradeMobileNextListener sets to the entered mobile, and
        // falls back to the constructor's mobile only when it is null.
        String mobile = model.verifyToken != null ? model.verifyToken : this.mobile;
        LoginEventReporter.getInstance().reportAccountUpgrade(true, "");
        if (AccountNavigatorImpl.upgradeType == 3) {
            EventReporter.reportChangePassword(model.activity, "输入验证码", "verification");
            // This branch passes model.verifyToken and this.mobile separately rather than the
            // resolved local mobile, and names UpgradeCaptchaModel by class-name string.
            AccountFacade.getInstance().showPhoneVerifyPage(model.activity, model.verifyToken, this.mobile, obj.getMobileCodeKey(),
                    "", "com.elvano.sdk.platform.module.upgrade.UpgradeCaptchaModel", true);
        } else if (AccountNavigatorImpl.upgradeType == 2) {
            EventReporter.reportAccountUpgrade(model.activity, "手机号验证", "vericode");
            BindManager.getInstance().bindMobile(model.activity, mobile, obj.getMobileCodeKey());
        } else if (AccountNavigatorImpl.upgradeType == 1) {
            EventReporter.reportAccountUpgrade(model.activity, "手机号验证", "vericode");
            BindManager.getInstance().upgradeAccount(model.activity, mobile, "", obj.getMobileCodeKey(), 10, true);
        }
        // Any other upgradeType takes no action, but the activity still closes after a successful
        // verification.
        model.activity.finish();
    }
}
