/*
 * Gates the TapTap login click on the agreement. While it is unchecked, LoginView.ensureAgreed
 * records "tapLogin" and opens the privacy dialog, and the wrapped listener is not called.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;

class TapLoginClickListener implements View.OnClickListener {

    final LoginView host;
    final View.OnClickListener listener;

    TapLoginClickListener(LoginView host, View.OnClickListener listener){
        this.host = host;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        if (host.ensureAgreed("tapLogin")) {
            listener.onClick(v);
        }
    }
}
