/*
 * Passes each click on the owner's code button straight to the caller's listener, which must be
 * non-null when a click arrives.
 */
package com.elvano.sdk.platform.common.view.input;

import android.view.View;

class SendCodeClickListener implements View.OnClickListener {

    final View.OnClickListener listener;
    final VerifyCodeInputView owner;
    SendCodeClickListener(VerifyCodeInputView owner, View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        this.listener.onClick(view);
    }
}
