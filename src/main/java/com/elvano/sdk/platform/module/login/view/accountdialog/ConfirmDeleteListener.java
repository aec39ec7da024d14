/*
 * Confirm action of the delete dialog: removes the captured account through the dropdown's
 * adapter, which also deletes its database row, then dismisses the shared dialog.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

import com.elvano.sdk.platform.entity.Accounts;

class ConfirmDeleteListener implements android.view.View.OnClickListener {
    final Accounts account;
    final AccountDropdownView dropdownView;

    ConfirmDeleteListener(AccountDropdownView dropdownView, Accounts accounts) {
        this.dropdownView = dropdownView;
        account = accounts;

    }

    @Override
    public void onClick(View view) {
        dropdownView.adapter.removeAccount(account);
        dropdownView.dialog.dismiss();
    }
}
