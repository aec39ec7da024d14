/*
 * Wraps the area-select listener for the privacy dialog's operators' privacy link and sends it an
 * empty string. The extra link on the agreement view sends "true" instead.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;

import com.elvano.sdk.platform.callback.SingleDataClickListener;

class TertiaryClearDataListener implements View.OnClickListener{

    final LoginView host;
    final SingleDataClickListener listener;
    TertiaryClearDataListener(LoginView host, SingleDataClickListener listener){
        this.host = host;
        this.listener = listener;
    }
    @Override
    public void onClick(View v) {
        listener.onClick("");
    }
}
