/*
 * When the agreement box becomes checked, calls the owner's agreementListener, set by
 * setOnRegisterClickListener, with a null view. Unchecking the box, or having no listener, does
 * nothing.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.widget.CompoundButton;

class PhoneAgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PhoneLoginView owner;

    PhoneAgreementCheckListener(PhoneLoginView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked || owner.agreementListener == null) {
            return;
        }
        owner.agreementListener.onClick(null);
    }
}
