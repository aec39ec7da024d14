/*
 * Default confirm-button action of ConfirmDialog. It forwards the click and its view to
 * confirmListener, which must already be set through setConfirmListener.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener {
    final ConfirmDialog owner;

    DialogConfirmClickListener(ConfirmDialog confirmDialog) {
        this.owner = confirmDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.owner.confirmListener.onClick(view);
    }
}
