/*
 * Runs the view's checkListener (set through setOnSettingClickListener) with a null view, but only
 * when the agreement box becomes checked. Unchecking, or an unset listener, does nothing.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.widget.CompoundButton;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    final OneClickLoginView owner;

    AgreementCheckListener(OneClickLoginView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && owner.checkListener != null) {
            owner.checkListener.onClick(null);
        }
    }
}
