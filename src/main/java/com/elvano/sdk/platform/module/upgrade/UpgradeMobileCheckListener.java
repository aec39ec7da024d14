/*
 * Handles the captcha result in the upgrade flow, where the server's JSON says whether the mobile
 * already has an account and whether it is bound. The branch depends on the static
 * AccountNavigatorImpl.upgradeType: type 3 needs an existing, bound account, while every other
 * type needs the number to be unregistered. Passing cases call UpgradeMobileModel.sendUpgradeCode
 * with the captcha's verify token. Any exception is reported as a failed upgrade and logged.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.login.AccountFacade;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.module.base.AccountNavigatorImpl;

import org.json.JSONObject;

/**
 * 检查手机账号是否存在
 */
class UpgradeMobileCheckListener implements SingleDataClickListener {

    private final UpgradeMobileNextListener parent;
    private final String mobile;

    UpgradeMobileCheckListener(UpgradeMobileNextListener parent, String mobile) {
        this.parent = parent;
        this.mobile = mobile;
    }

    @Override
    public void onClick(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Both exist and hasBind are read with getString, so a missing key throws into the
            // catch before any branch runs.
            boolean isExist = "true".equals(jsonObject.getString("exist"));
            boolean hasBind = "true".equals(jsonObject.getString("hasBind"));
            String mVerifyToken = jsonObject.optString("verify_token");
            // Type 3 examples: exist false shows an error toast; exist true with hasBind false
            // opens the login page for this mobile and closes this screen; exist true with hasBind
            // true sends the code.
            if (AccountNavigatorImpl.upgradeType == 3) {
                if (!isExist) {
                    LoginEventReporter.getInstance().reportAccountUpgrade(false, "账号不存在");
                    ToastUtils.showToast(parent.model.activity, "账号不存在");
                } else if (!hasBind) {
                    AccountFacade.getInstance().showLoginPage(parent.model.activity, mobile);
                    parent.model.activity.finish();
                } else {
                    parent.model.sendUpgradeCode(mobile, mVerifyToken);
                }
            } else {
                if (isExist) {
                    Accounts account = SdkConfigManager.getInstance().getAccounts();
                    // Both branches show the same toast; only a guest or missing account also
                    // reports the occupied-number events.
                    if (account != null && !account.isGuest()) {
                        ToastUtils.showToast(parent.model.activity, "手机号已被注册");
                    } else {
                        LoginEventReporter.getInstance().reportAccountUpgrade(false, "手机号被占用");
                        EventReporter.reportAccountUpgrade(parent.model.activity, "手机号被占用", "mobileoccu");
                        ToastUtils.showToast(parent.model.activity, "手机号已被注册");
                    }
                } else {
                    parent.model.sendUpgradeCode(mobile, mVerifyToken);
                }
            }
        } catch (Exception e) {
            // e.getMessage() may be null, and that is what gets reported and logged.
            LoginEventReporter.getInstance().reportAccountUpgrade(false, e.getMessage());
            Logger.debug("UpgradeMobileModel-Exception:" + e.getMessage());
        }
    }
}
