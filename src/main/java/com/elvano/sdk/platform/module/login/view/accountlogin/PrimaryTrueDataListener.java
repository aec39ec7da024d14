/*
 * Wraps the phone-select listener for the policy link on the agreement view and sends it "true".
 * The matching link in the privacy dialog sends an empty string instead.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;

import com.elvano.sdk.platform.callback.SingleDataClickListener;

class PrimaryTrueDataListener implements View.OnClickListener{

    final LoginView host;
    final SingleDataClickListener listener;

    PrimaryTrueDataListener(LoginView host, SingleDataClickListener listener){
        this.host = host;
        this.listener = listener;
    }
    @Override
    public void onClick(View v) {
        listener.onClick("true");
    }
}
