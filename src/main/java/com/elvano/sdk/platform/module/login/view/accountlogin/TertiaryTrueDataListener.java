/*
 * Wraps the area-select listener for the extra link on the agreement view and sends it "true". The
 * operators' privacy link in the privacy dialog sends an empty string instead.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;

import com.elvano.sdk.platform.callback.SingleDataClickListener;

class TertiaryTrueDataListener implements View.OnClickListener{

    final LoginView host;
    final SingleDataClickListener listener;

    TertiaryTrueDataListener(LoginView host, SingleDataClickListener listener){
        this.host = host;
        this.listener = listener;
    }
    @Override
    public void onClick(View v) {
        listener.onClick("true");
    }
}
