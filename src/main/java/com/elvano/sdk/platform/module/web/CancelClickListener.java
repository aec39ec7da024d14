package com.elvano.sdk.platform.module.web;

import android.view.View;

/**
 * Cancel of the "leave payment?" dialog: only closes the dialog, the page stays.
 */
class CancelClickListener implements View.OnClickListener {
    final WebDialog dialog;

    CancelClickListener(WebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
