/*
 * Sends a click to the owning dialog's cancel callback. The field is read at click time, so a
 * callback set after construction is used, and a null callback does nothing.
 */
package com.elvano.sdk.platform.common.view.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final UnregisterDialogView owner;

    CancelClickListener(UnregisterDialogView dialog){
        this.owner = dialog;
    }

    @Override
    public void onClick(View view) {
        // Call the cancel callback if present
        if(owner.cancelCallback != null){
            owner.cancelCallback.onCancel();
        }
    }
}
