/*
 * Passes each click, with the same view, to the listener given at construction; a null listener
 * throws NullPointerException on click.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;

class ForwardClickListenerC implements View.OnClickListener {
    private final LoginView loginView;
    private final View.OnClickListener listener;

    ForwardClickListenerC(LoginView loginView, View.OnClickListener listener) {
        this.loginView = loginView;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}
