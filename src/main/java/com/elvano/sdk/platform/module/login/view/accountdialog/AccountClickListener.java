/*
 * Forwards each click unchanged to the external listener passed in at construction; the
 * OneClickLoginView reference is stored but onClick does not read it.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

class AccountClickListener implements View.OnClickListener {
    final OneClickLoginView dialog;
    final View.OnClickListener listener;

    AccountClickListener(OneClickLoginView loginView, View.OnClickListener externalListener) {
        dialog = loginView;
        listener = externalListener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}
