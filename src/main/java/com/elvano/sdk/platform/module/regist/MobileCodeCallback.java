/*
 * Handles a verified SMS code in the phone flow: after hiding the keyboard, it uses the returned
 * code key either to register the mobile or to log in with it.
 */
package com.elvano.sdk.platform.module.regist;

import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.view.sendcode.Callback2;
import com.elvano.sdk.platform.entity.MobileCodeKey;
import com.elvano.sdk.platform.login.AccountManager;
import com.elvano.sdk.platform.login.LoginManager;

class MobileCodeCallback extends Callback2<MobileCodeKey> {
    final RegistMobileModel model;
    final String mobile;

    MobileCodeCallback(RegistMobileModel model, String mobile) {
        this.model = model;
        this.mobile = mobile;
    }

    @Override
    public void onError(int seconds) {
        super.onError(seconds);
    }

    @Override
    public void onSuccess(MobileCodeKey codekey) {
        DeviceUtils.hideSoftInput(model.activity);
        // CaptchaVerifyListener sets codeType: a value of 1 registers the number, and any other
        // value, including the initial 0, logs in with it.
        if (model.codeType == 1) {
            AccountManager.getInstance().registerMobile(model.activity, mobile, codekey.getMobileCodeKey());
        } else
            LoginManager.getInstance().loginByMobile(model.activity, this.mobile, codekey.getMobileCodeKey(), null);
    }
}
