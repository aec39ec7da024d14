/*
 * Wraps the phone-select listener for the privacy dialog's policy link and sends it an empty
 * string. The same link on the agreement view sends "true" instead.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;

import com.elvano.sdk.platform.callback.SingleDataClickListener;

class PrimaryClearDataListener implements View.OnClickListener{

    final LoginView host;
    final SingleDataClickListener listener;

    PrimaryClearDataListener(LoginView host, SingleDataClickListener listener){
        this.host = host;
        this.listener = listener;
    }
    @Override
    public void onClick(View v) {
        listener.onClick("");
    }
}
