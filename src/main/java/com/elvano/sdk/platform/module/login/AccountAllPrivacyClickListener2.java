/*
 * Click handler that reports the clickLoginAllPrivacy privacy event, with both flags false, each
 * time the bound view on the account screen is tapped.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.util.LoginEventReporter;

class AccountAllPrivacyClickListener2 implements View.OnClickListener {
  final AccountModel accountModel;

  AccountAllPrivacyClickListener2(AccountModel accountModel) {
    this.accountModel = accountModel;
  }

  @Override
  public void onClick(View v) {
    LoginEventReporter.getInstance().reportPrivacy("clickLoginAllPrivacy", false, false);
  }
}
