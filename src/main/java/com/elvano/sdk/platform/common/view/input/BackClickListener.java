/*
 * Handles taps on the popup's back arrow: it reports the back event set on the PopupView, then,
 * when the popup's context is an Activity, calls that Activity's onBackPressed.
 */
package com.elvano.sdk.platform.common.view.input;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class BackClickListener implements View.OnClickListener {

    final PopupView popupView;

    BackClickListener(PopupView popupView) {
        this.popupView = popupView;
    }

    @Override
    public void onClick(View v) {
        Context context = popupView.getContext();
        popupView.runBackAction();
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }
}
