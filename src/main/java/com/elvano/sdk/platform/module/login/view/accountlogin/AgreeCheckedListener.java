/*
 * Forwards the agreement checkbox turning on to LoginView's agreeCheckedListener, with a null
 * view. Turning it off, or having no listener set, does nothing.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.widget.CompoundButton;

class AgreeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final LoginView view;
    AgreeCheckedListener(LoginView view){
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && view.agreeCheckedListener != null) {
            view.agreeCheckedListener.onClick(null);
        }
    }
}
