/*
 * Click listener that ignores the clicked view and passes the string "true" to the wrapped
 * SingleDataClickListener, which must be non-null when the click arrives.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

import com.elvano.sdk.platform.callback.SingleDataClickListener;

class YesCheckListener implements View.OnClickListener {
    final AccountLoginView owner;
    final SingleDataClickListener listener;

    YesCheckListener(AccountLoginView accountLoginView, SingleDataClickListener singleDataClickListener) {
        this.owner = accountLoginView;
        this.listener = singleDataClickListener;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.listener.onClick("true");
    }
}
