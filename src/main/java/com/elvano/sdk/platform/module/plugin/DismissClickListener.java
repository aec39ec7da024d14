/*
 * Click handler that only dismisses the PluginDialog it was built with.
 */
package com.elvano.sdk.platform.module.plugin;

import android.view.View;

/**
 * dismiss dialog
 */
class DismissClickListener implements View.OnClickListener {

    final PluginDialog dialog;

    DismissClickListener(PluginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
