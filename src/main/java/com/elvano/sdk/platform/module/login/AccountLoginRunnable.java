/*
 * Deferred task that refreshes the login session for the given accounts using the verify model's
 * activity; both references are held until run is called.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.login.LoginManager;
import com.elvano.sdk.platform.entity.Accounts;

class AccountLoginRunnable implements Runnable {
  final VerifyModel verifyModel;
  final Accounts accounts;

  AccountLoginRunnable(VerifyModel verifyModel, Accounts accounts) {
    this.verifyModel = verifyModel;
    this.accounts = accounts;
  }

  @Override
  public void run() {
    LoginManager.getInstance().refreshSession(verifyModel.activity, accounts);
  }
}
