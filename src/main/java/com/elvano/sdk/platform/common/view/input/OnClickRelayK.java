/*
 * Forwards a click to the owner's agreement listener, passing null as the view, and does nothing
 * while no listener is set.
 */
package com.elvano.sdk.platform.common.view.input;

import android.view.View;

class OnClickRelayK implements View.OnClickListener {

    final AgreementView owner;
    OnClickRelayK(AgreementView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.agreementListener != null){
            owner.agreementListener.onClick(null);
        }
    }
}
