/*
 * Handles the RealNameView back tap: it reports the panel's first action, then sends a back press
 * when the panel's context is an Activity. Any other context only gets the report.
 */
package com.elvano.sdk.platform.common.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    final RealNameView panel;

    BackClickListener(RealNameView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        Context context = this.panel.getContext();
        this.panel.runFirstAction();
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }
}
