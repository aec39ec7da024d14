/*
 * Receives the result of the username-exists check and carries the form values gathered by
 * AccountCheckListener through to RegistAccountModel.registerAccount.
 */
package com.elvano.sdk.platform.module.regist;

import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.sendcode.Callback2;
import com.elvano.sdk.platform.entity.AccountStatus;

class AccountStatusCallback extends Callback2<AccountStatus> {
    final AccountCheckListener parent;
    final String username;
    final String password;
    final String captcha;
    final String captchaKey;

    AccountStatusCallback(AccountCheckListener parent, String username, String password, String captcha, String captchaKey) {
        this.parent = parent;
        this.username = username;
        this.captcha = captcha;
        this.captchaKey = captchaKey;
        this.password = password;
    }

    @Override
    public void onSuccess(AccountStatus status) {
        // Registration goes ahead only for a username the server reports as absent; an existing
        // one shows an "account already exists" toast and sends nothing.
        if (status.isExist() == false)
            parent.model.registerAccount(username, password, captcha, captchaKey);
        else
            ToastUtils.showToast(parent.model.activity, "账号已存在");
    }
}
