/*
 * Takes the result of an account existence check, reports a login entry event and packs the result
 * into a JSON object. It then either hands the JSON string straight to the click listener or
 * routes the JSON object through the presenter's captcha verification first. The captcha step is
 * skipped when there is no captcha config, when its value is "0", or when the caller set
 * skipCaptcha.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.view.sendcode.Callback2;
import com.elvano.sdk.platform.entity.AccountStatus;
import com.elvano.sdk.platform.entity.InitConfig;

import org.json.JSONObject;

class AccountCheckCallback extends Callback2<AccountStatus> {
    final LoginManager presenter;
    final String account;
    final boolean skipCaptcha;
    final SingleDataClickListener clickListener;
    final Context context;
    final String captchaScene;

    AccountCheckCallback(LoginManager presenter, String account, boolean skipCaptcha, SingleDataClickListener clickListener, Context context, String captchaScene) {
        this.presenter = presenter;
        this.account = account;
        this.skipCaptcha = skipCaptcha;
        this.clickListener = clickListener;
        this.context = context;
        this.captchaScene = captchaScene;
    }

    @Override
    public void onSuccess(AccountStatus accountStatus) {
        Logger.debug("showGtCaptchaView-checkAccount-onSuccess");
        // The reporter gets entry type 4 for an existing account and 1 otherwise.
        int entryType = accountStatus.isExist() ? 4 : 1;
        LoginEventReporter.getInstance().reportLoginEntry(this.account, entryType);
        JSONObject jsonObject = new JSONObject();
        try {
            // The booleans are stored as the strings "true" and "false", not as JSON booleans, so
            // readers must compare text. If a put throws, the error is only logged and any keys
            // already set are still passed on.
            jsonObject.put("exist", accountStatus.isExist() ? "true" : "false");
            jsonObject.put("type", accountStatus.getType());
            jsonObject.put("hasBind", accountStatus.hasBind() ? "true" : "false");
        } catch (Exception e) {
            Logger.debug("showGtCaptchaView-checkAccount-Exception:" + e.getMessage());
        }
        InitConfig initConfig = SdkConfigManager.getInstance().getCaptchaStatus();
        // Any one of the three conditions bypasses the captcha. For example, a config value of "1"
        // with skipCaptcha false goes to verifyCaptchaWithTag, which receives the JSONObject
        // itself rather than its string.
        if (initConfig == null || "0".equals(initConfig.getValue()) || this.skipCaptcha) {
            this.clickListener.onClick(jsonObject.toString());
            return;
        }
        this.presenter.verifyCaptchaWithTag(this.context, this.captchaScene, jsonObject, this.account, this.clickListener);
    }
}
