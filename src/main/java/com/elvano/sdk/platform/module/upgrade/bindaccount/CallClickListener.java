/*
 * Click handler for CallCentreView's call button. It forwards the click to the CallListener,
 * ignores which view was clicked, and does nothing when the listener is null.
 */
package com.elvano.sdk.platform.module.upgrade.bindaccount;

import android.view.View;

import com.elvano.sdk.platform.callback.CallListener;

class CallClickListener implements View.OnClickListener {
    final CallCentreView owner;
    final CallListener listener;

    CallClickListener(CallCentreView owner, CallListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick();
        }
    }
}
