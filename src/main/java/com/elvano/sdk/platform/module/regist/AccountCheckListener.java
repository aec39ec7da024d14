/*
 * Handles the register tap by asking AccountManager whether the username already exists,
 * forwarding all four inputs in an AccountStatusCallback so that registration continues only after
 * that check answers.
 */
package com.elvano.sdk.platform.module.regist;

import com.elvano.sdk.platform.callback.RegisterListener;
import com.elvano.sdk.platform.login.AccountManager;

class AccountCheckListener implements RegisterListener {
    final RegistAccountModel model;

    AccountCheckListener(RegistAccountModel model) {
        this.model = model;
    }

    @Override
    public void onClick(String username, String password, String captcha, String captchaKey) {
        AccountManager.getInstance().checkAccount(model.activity, username, new AccountStatusCallback(this, username, password, captcha, captchaKey));
    }
}
