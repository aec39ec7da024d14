/*
 * Forwards the single-argument click of the account step to ForgotAccountModel.checkAccount, which
 * validates the input and looks up its status. The two-argument click does nothing, so account
 * lookups start only here.
 */
package com.elvano.sdk.platform.module.forgot;

import com.elvano.sdk.platform.callback.NextClickListener;

class AccountClickListener implements NextClickListener {
    final ForgotAccountModel model;

    AccountClickListener(ForgotAccountModel model) {
        this.model = model;
    }

    @Override
    public void onClick(String account) {
        model.checkAccount(account);
    }

    @Override
    public void onClick(String account, String mobile) {

    }
}
