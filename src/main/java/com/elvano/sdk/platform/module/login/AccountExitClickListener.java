/*
 * On click, calls the account manager's onAppStart with the activity's application context, then
 * finishes the account screen's activity.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.login.AccountManager;

class AccountExitClickListener implements View.OnClickListener {
  final AccountModel accountModel;

  AccountExitClickListener(AccountModel accountModel) {
    this.accountModel = accountModel;
  }

  @Override
  public void onClick(View view) {
    AccountManager.getInstance().onAppStart(accountModel.activity.getApplicationContext());
    accountModel.activity.finish();
  }
}
