/*
 * Forwards each click to the supplied external listener; the OneClickLoginView field is kept but
 * not read here.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

class PhoneVerifyClickListener implements View.OnClickListener {
    final OneClickLoginView dialog;
    final View.OnClickListener listener;

    PhoneVerifyClickListener(OneClickLoginView loginView, View.OnClickListener externalListener) {
        dialog = loginView;
        listener = externalListener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}
