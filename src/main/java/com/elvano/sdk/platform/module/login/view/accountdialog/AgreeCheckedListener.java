/*
 * Reacts to the agreement checkbox of a PhoneLoginView: when it becomes checked, the owner's
 * agreeListener is called with a null view if one is set; unchecking does nothing.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.widget.CompoundButton;

class AgreeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final PhoneLoginView owner;

    AgreeCheckedListener(PhoneLoginView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            //勾选协议框时触发监听
            if (owner.agreeListener != null) {
                owner.agreeListener.onClick(null);
            }
        }
    }
}
