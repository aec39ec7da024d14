/*
 * Handles the agree button: it reports a click unless tracking is suppressed, then forwards the
 * click to the login-all listener when set; unlike the disagree path, it does not dismiss the
 * dialog.
 */
package com.elvano.sdk.platform.common.view.agreement;

import android.view.View;

import com.elvano.sdk.platform.common.util.LoginEventReporter;

class LoginAllClickListener implements View.OnClickListener {

  final PrivacyDialog dialog;

  LoginAllClickListener(PrivacyDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    if (!dialog.suppressTracking) {
      LoginEventReporter.getInstance()
          .reportPrivacy("clickDialogLoginAllPrivacy", false, false);
    }
    if (dialog.loginAllListener != null) {
      dialog.loginAllListener.onClick(view);
    }
  }
}
