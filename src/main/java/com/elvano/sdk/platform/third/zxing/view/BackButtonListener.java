/*
 * Click handler that calls finish() on the toolbar's context when that context is an Activity.
 * With any other context the click does nothing.
 */
package com.elvano.sdk.platform.third.zxing.view;

import android.app.Activity;
import android.view.View;

/**
 * Back icon of the scanner's toolbar: leaves the scanner.
 */
class BackButtonListener implements View.OnClickListener {
    final Toolbar toolbar;

    BackButtonListener(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        if (toolbar.context instanceof Activity) {
            ((Activity) toolbar.context).finish();
        }
    }
}
