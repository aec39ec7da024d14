/*
 * Sends a click to the owning dialog's confirm callback. The field is read on each click, so a
 * callback set later still applies, and a null callback does nothing.
 */
package com.elvano.sdk.platform.common.view.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final UnregisterDialogView owner;

    ConfirmClickListener(UnregisterDialogView dialog){
        this.owner = dialog;
    }

    @Override
    public void onClick(View view) {
        // Call the confirm callback if present
        if(owner.confirmCallback != null){
            owner.confirmCallback.onConfirm();
        }
    }
}
