package com.elvano.sdk.platform.module.forgot;

import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.view.sendcode.Callback2;
import com.elvano.sdk.platform.entity.MobileCodeKey;
import com.elvano.sdk.platform.login.AccountFacade;

/**
 * After a code is sent to the mobile, opens the phone verification page and closes this screen.
 */
class AccountSendCodeCallback extends Callback2<MobileCodeKey> {
    final ForgotAccountModel model;
    final String mobile;

    AccountSendCodeCallback(ForgotAccountModel model, String mobile) {
        this.model = model;
        this.mobile = mobile;
    }

    @Override
    public void onCountdown(int second){
        super.onCountdown(second);
    }

    @Override
    public void onSuccess(MobileCodeKey mobileCodeKey) {
        DeviceUtils.hideKeyboard(model.activity);
        // The number the code was checked for is the account to reset, as the page asks for it.
        // The session id is read from the model when the callback runs.
        AccountFacade.getInstance().showPhoneVerifyPage(model.activity, mobile, mobile,
                        mobileCodeKey.getMobileCodeKey(), model.sessionId,
                        "com.elvano.sdk.platform.module.forgot.ForgotCaptchaModel", false);
        // Finished after the next page has been requested.
        model.activity.finish();
    }
}
