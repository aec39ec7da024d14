/*
 * Forwards the two-argument next click to ForgotAccountModel.sendCodeToMobile as a type 3
 * phone-code check for the account and number. The single-argument click does nothing here.
 */
package com.elvano.sdk.platform.module.forgot;

import com.elvano.sdk.platform.callback.NextClickListener;

class AccountNextListener implements NextClickListener {
    final ForgotAccountModel model;

    AccountNextListener(ForgotAccountModel model) {
        this.model = model;
    }

    @Override
    public void onClick(String accountNumber) {

    }

    @Override
    public void onClick(String account, String mobileNumber) {
        model.sendCodeToMobile(account, mobileNumber, 3);
    }
}
