/*
 * Click handler that runs the dialog's confirm listener, if one is set, and then dismisses the
 * dialog.
 */
package com.elvano.sdk.platform.module.plugin;

import android.view.View;

/**
 * dismiss & execute some call back listener
 */
class ConfirmClickListener implements View.OnClickListener {

    final PluginDialog dialog;

    ConfirmClickListener(PluginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after the dialog is shown still runs.
        if (dialog.confirmListener != null) {
            dialog.confirmListener.onClick(v);
        }
        dialog.dismiss();
    }
}
