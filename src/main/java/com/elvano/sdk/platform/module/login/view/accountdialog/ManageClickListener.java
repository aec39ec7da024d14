/*
 * Passes every click straight to the wrapped external listener; the stored OneClickLoginView is
 * not consulted.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

class ManageClickListener implements View.OnClickListener {
    final OneClickLoginView dialog;
    final View.OnClickListener listener;

    ManageClickListener(OneClickLoginView loginView, View.OnClickListener externalListener) {
        dialog = loginView;
        listener = externalListener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}
