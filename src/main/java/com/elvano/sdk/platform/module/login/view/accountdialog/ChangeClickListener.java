/*
 * Forwards a login-button click to the page's ChangeListener with the dropdown's current account;
 * it does nothing when no listener is set.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

class ChangeClickListener implements android.view.View.OnClickListener {

    ChangeClickListener(AccountHistoryPage accounthistorypage) {
        page = accounthistorypage;

    }

    @Override
    public void onClick(View view) {
        if (page.changeListener != null) {
            page.changeListener.onClick(page.dropdown.getCurrentAccount());
        }
    }

    final AccountHistoryPage page;
}
