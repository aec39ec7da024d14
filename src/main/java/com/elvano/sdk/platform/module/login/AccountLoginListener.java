/*
 * Login callback for the account screen: stores a non-empty mobile number on the account model,
 * then starts a username login through LoginManager with the screen's activity.
 */
package com.elvano.sdk.platform.module.login;

import android.text.TextUtils;

import com.elvano.sdk.platform.callback.LoginListener;
import com.elvano.sdk.platform.login.LoginManager;

class AccountLoginListener extends LoginListener {
  final AccountModel accountModel;

  AccountLoginListener(AccountModel accountModel) {
    this.accountModel = accountModel;
  }

  @Override
  public void onClick(String type, String account, String password, String mobile) {
    // An empty or null mobile leaves the model's earlier mobileValue untouched.
    if (!TextUtils.isEmpty(mobile)) {
      accountModel.mobileValue = mobile;
    }
    LoginManager.getInstance().loginByUsername(accountModel.activity, type, account, password, mobile, null);
  }
}
