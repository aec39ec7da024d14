/*
 * Handles the disagree button: it reports a click unless the dialog suppresses tracking, dismisses
 * the dialog, then forwards the click to the caller's disagree listener if one was set.
 */
package com.elvano.sdk.platform.common.view.agreement;

import android.view.View;

import com.elvano.sdk.platform.common.util.LoginEventReporter;

class DisagreeClickListener implements View.OnClickListener {

  final PrivacyDialog dialog;

  DisagreeClickListener(PrivacyDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    if (!dialog.suppressTracking) {
      LoginEventReporter.getInstance()
          .reportPrivacy("clickDialogDisagree", false, false);
    }
    dialog.dismiss();
    if (dialog.disagreeListener != null) {
      dialog.disagreeListener.onClick(view);
    }
  }
}
