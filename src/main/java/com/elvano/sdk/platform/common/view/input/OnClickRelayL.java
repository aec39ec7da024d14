/*
 * Forwards a click to the owner's policy listener, passing null as the view, and does nothing
 * while no listener is set.
 */
package com.elvano.sdk.platform.common.view.input;

import android.view.View;

class OnClickRelayL implements View.OnClickListener {

    final AgreementView owner;
    OnClickRelayL(AgreementView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.policyListener != null) {
            owner.policyListener.onClick(null);
        }
    }
}
