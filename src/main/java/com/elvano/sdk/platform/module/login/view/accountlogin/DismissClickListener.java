/*
 * On click, passes the pending account to LoginView's agreement data listener and then calls the
 * checked listener with null; each is skipped if it is null. It then ticks the agreement box and
 * dismisses LoginView's dialog.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    private final LoginView loginView;

    DismissClickListener(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View view) {
        if (loginView.agreeDataListener != null) {
            loginView.agreeDataListener.onClick(loginView.pendingAccount);
        }

        if (loginView.agreeCheckedListener != null) {
            loginView.agreeCheckedListener.onClick(null);
        }
        loginView.agreementView.setChecked(true);
        loginView.dialog.dismiss();
    }
}
