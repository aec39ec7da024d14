/*
 * Answers each click by passing the fixed string "true" to the wrapped SingleDataClickListener.
 * PhoneLoginView attaches it to the agreement box's agreement link.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;

import com.elvano.sdk.platform.callback.SingleDataClickListener;

class TrueDataClickListener implements View.OnClickListener {
    final PhoneLoginView owner;
    final SingleDataClickListener listener;

    TrueDataClickListener(PhoneLoginView owner, SingleDataClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick("true");
    }
}
