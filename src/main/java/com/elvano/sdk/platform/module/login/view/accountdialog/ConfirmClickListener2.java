/*
 * Confirm action of PhoneLoginView's dialog. It ticks the agreement box, notifies agreeListener if
 * one is set, passes pendingAccount to dataListener, which must be non-null, then dismisses the
 * dialog.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

class ConfirmClickListener2 implements View.OnClickListener {
    final PhoneLoginView form;

    ConfirmClickListener2(PhoneLoginView phoneLoginView) {
        form = phoneLoginView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        form.agreeBox.setChecked(true);
        if (form.agreeListener != null) {
            form.agreeListener.onClick(null);
        }
        form.dataListener.onClick(form.pendingAccount);
        form.dialog.dismiss();
    }
}
