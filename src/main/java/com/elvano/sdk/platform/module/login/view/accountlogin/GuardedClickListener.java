/*
 * Runs the wrapped SingleClickListener only when LoginView.ensureAgreed, called with "mobLogin",
 * returns true; the clicked view is not passed on.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;

import com.elvano.sdk.platform.callback.SingleClickListener;

class GuardedClickListener implements View.OnClickListener {
    private final LoginView loginView;
    private final SingleClickListener listener;

    GuardedClickListener(LoginView loginView, SingleClickListener listener) {
        this.loginView = loginView;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (loginView.ensureAgreed("mobLogin"))
            listener.onClick();
    }
}
