/*
 * Forwards a confirm-button tap on SuccessView to the caller's listener. A null listener makes the
 * tap a no-op, since setCloseListener passes it through unchecked.
 */
package com.elvano.sdk.platform.module.upgrade.bind;

import android.view.View;

import com.elvano.sdk.platform.callback.SingleClickListener;

class SuccessClickListener implements View.OnClickListener {
    final SuccessView owner;
    final SingleClickListener listener;
    SuccessClickListener(SuccessView owner,final SingleClickListener listener) {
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
