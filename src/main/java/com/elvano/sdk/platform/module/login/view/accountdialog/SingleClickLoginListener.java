package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

import com.elvano.sdk.platform.callback.SingleClickListener;

/**
 * Calls the external listener only when ensureAgreed("mobLogin") returns true; otherwise the click
 * does nothing.
 */
class SingleClickLoginListener implements View.OnClickListener {
    final OneClickLoginView dialog;
    final SingleClickListener listener;

    SingleClickLoginListener(OneClickLoginView loginView, SingleClickListener externalListener) {
        dialog = loginView;
        listener = externalListener;
    }

    @Override
    public void onClick(View v) {
        if (dialog.ensureAgreed("mobLogin")) {
            this.listener.onClick();
        }
    }
}
