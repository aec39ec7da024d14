/*
 * Flips the input field's toggle icon between its primary and secondary images on each click. It
 * then reports the new state to the optional callback. The current state is taken from the icon's
 * tag, which applyPrimaryIcon and applySecondaryIcon set.
 */
package com.elvano.sdk.platform.common.view.dialog;

import android.content.Context;
import android.view.View;

class ToggleClickListener implements View.OnClickListener {

    final InputFieldView owner;
    final Context context;
    final InputFieldView.StateCallback callback;

    ToggleClickListener(InputFieldView inputField, Context ctx, InputFieldView.StateCallback stateCallback){
        this.owner = inputField;
        this.context = ctx;
        this.callback = stateCallback;
    }

    @Override
    public void onClick(View view) {
        // Toggle between primary and secondary icon states
        int currentState = Integer.parseInt(owner.visibilityToggle.getTag().toString());

        if (currentState == 1) {
            // Currently showing primary, switch to secondary
            owner.applySecondaryIcon(context);
            if (callback != null) {
                // The callback gets the state after the switch. For example, a click starting from
                // tag 1 reports 2.
                callback.onStateChanged(2);
            }
        } else {
            // Currently showing secondary, switch to primary
            owner.applyPrimaryIcon(context);
            if (callback != null) {
                callback.onStateChanged(1);
            }
        }
    }
}
