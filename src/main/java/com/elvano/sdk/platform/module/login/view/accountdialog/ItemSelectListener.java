/*
 * Routes a tap on an account-list row to showAccountAt, which makes that account current and
 * collapses the list. Only the position is used; id is ignored.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectListener implements android.widget.AdapterView.OnItemClickListener {
    final AccountDropdownView dropdownView;

    ItemSelectListener(AccountDropdownView dropdownView) {
        this.dropdownView = dropdownView;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dropdownView.showAccountAt(dropdownView.adapter, position);
    }
}
