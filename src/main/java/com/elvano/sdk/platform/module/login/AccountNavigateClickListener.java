/*
 * On click, opens the password verification page for the account currently typed in the account
 * view. It passes the AccountModel class name and true, then finishes the current activity.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.login.AccountFacade;

class AccountNavigateClickListener implements View.OnClickListener {
  final AccountModel accountModel;

  AccountNavigateClickListener(AccountModel accountModel) {
    this.accountModel = accountModel;
  }

  @Override
  public void onClick(View view) {
    AccountFacade.getInstance().showPasswordVerifyPage(accountModel.activity,
        accountModel.accountView.getAccount(), "com.elvano.sdk.platform.module.login.AccountModel", true);
    accountModel.activity.finish();
  }
}
