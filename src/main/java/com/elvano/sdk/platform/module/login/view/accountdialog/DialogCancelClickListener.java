/*
 * Default cancel-button action of ConfirmDialog. It simply dismisses the dialog, which also starts
 * the fade-out in DialogDismissListener.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final ConfirmDialog owner;

    DialogCancelClickListener(ConfirmDialog confirmDialog) {
        this.owner = confirmDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.owner.dismiss();
    }
}
