/*
 * Forwards a click on the service-contact panel's next button to a CallListener, dropping the
 * click when no listener was given.
 */
package com.elvano.sdk.platform.module.upgrade.bind;

import android.view.View;

import com.elvano.sdk.platform.callback.CallListener;

class ServiceCallClickListener implements View.OnClickListener {

    final ServiceCallView outer;
    final CallListener listener;

    ServiceCallClickListener(ServiceCallView serviceCallView, CallListener listener) {
        this.outer = serviceCallView;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (null != listener) {
            listener.onClick();
        }
    }
}
