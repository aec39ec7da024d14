/*
 * Click handler that reports the clickLoginAllPrivacy privacy event, with both flags false, each
 * time the bound view on the select-login screen is tapped.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.util.LoginEventReporter;

class AccountAllPrivacyClickListener implements View.OnClickListener {
  final SelectModelNew selectModel;

  AccountAllPrivacyClickListener(SelectModelNew selectModel) {
    this.selectModel = selectModel;
  }

  @Override
  public void onClick(View v) {
    LoginEventReporter.getInstance().reportPrivacy("clickLoginAllPrivacy", false, false);
  }
}
