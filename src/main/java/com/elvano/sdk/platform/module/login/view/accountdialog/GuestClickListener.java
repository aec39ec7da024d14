/*
 * Gates the quick-experience button behind ensureAgreed("guestLogin"). When the agreement is
 * unchecked, the click is dropped, the key is remembered and the privacy dialog opens.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

class GuestClickListener implements View.OnClickListener {
    final OneClickLoginView owner;
    final View.OnClickListener listener;

    GuestClickListener(OneClickLoginView owner, View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (owner.ensureAgreed("guestLogin")) {
            listener.onClick(v);
        }
    }
}
