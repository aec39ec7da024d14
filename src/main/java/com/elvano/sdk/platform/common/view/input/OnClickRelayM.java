/*
 * Forwards a click to the owner's privacy listener, passing null as the view, and does nothing
 * while no listener is set.
 */
package com.elvano.sdk.platform.common.view.input;

import android.view.View;

class OnClickRelayM implements View.OnClickListener {

    final AgreementView owner;
    OnClickRelayM(AgreementView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.privacyListener != null){
            owner.privacyListener.onClick(null);
        }
    }
}
