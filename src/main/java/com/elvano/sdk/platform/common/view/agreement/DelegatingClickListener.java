/*
 * Forwards each click on the send-code button to the listener the caller supplied, passing the
 * clicked view along unchanged.
 */
package com.elvano.sdk.platform.common.view.agreement;

import android.view.View;

class DelegatingClickListener implements View.OnClickListener {
    private final EditInputView v;
    private final View.OnClickListener l;

    DelegatingClickListener(EditInputView v, View.OnClickListener l) {
        this.v = v;
        this.l = l;
    }

    @Override
    public void onClick(View src) {
        l.onClick(src);
    }
}
