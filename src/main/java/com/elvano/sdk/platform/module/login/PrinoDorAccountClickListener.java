/*
 * Sends a click on this button to the model's onElvaNoLogin, the same action as the
 * "prinoDorAccountLogin" menu entry.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class PrinoDorAccountClickListener implements View.OnClickListener {

    private SelectModelNew model;

    PrinoDorAccountClickListener(SelectModelNew model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        model.onElvaNoLogin();
    }
}//end class
