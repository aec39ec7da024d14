/*
 * Handles a tap on the other-account link. It asks the dropdown whether any stored account is
 * flagged as a guest, counting all types, and passes that boolean to the OtherLoginListener when
 * one is set.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

import com.elvano.sdk.platform.callback.OtherLoginListener;

class OtherLoginClickListener implements android.view.View.OnClickListener {
    final OtherLoginListener listener;

    OtherLoginClickListener(AccountHistoryPage accounthistorypage, OtherLoginListener otherloginlistener) {
        page = accounthistorypage;
        listener = otherloginlistener;

    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onClick(page.dropdown.hasGuestAccount());
        }
    }

    final AccountHistoryPage page;
}
