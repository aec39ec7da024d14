/*
 * Click handler that closes a DialogView and then runs the supplied SingleClickListener.
 */
package com.elvano.sdk.platform;

import android.view.View;

import com.elvano.sdk.platform.callback.SingleClickListener;
import com.elvano.sdk.platform.module.login.view.contract.DialogView;

/**
 * 确认关闭dialog
 */
class DialogDismissClickListener implements View.OnClickListener {
    final SdkManager manager;
    final DialogView dialog;
    final SingleClickListener listener;

    DialogDismissClickListener(SdkManager manager, DialogView dialog,
                               SingleClickListener listener){
        this.manager = manager;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so the listener always runs with the dialog already
        // closed.
        dialog.dismissDialog();
        listener.onClick();
    }
}
