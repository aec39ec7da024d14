/*
 * Handles a confirm click on the OneClickLoginView. It passes the pending account to its login
 * listener and null to its check listener, each only if set. Then it marks the agreement view
 * checked and dismisses the dialog.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final OneClickLoginView dialog;

    ConfirmClickListener(OneClickLoginView loginView) {
        dialog = loginView;
    }

    @Override
    public void onClick(View v) {
        if (dialog.loginListener != null) {
            dialog.loginListener.onClick(dialog.pendingAccount);
        }

        if (dialog.checkListener != null) {
            // agreementView and dialog.dialog are used without null checks, so both must be set
            // before this runs.
            dialog.checkListener.onClick(null);
        }
        dialog.agreementView.setChecked(true);
        dialog.dialog.dismiss();
    }
}
