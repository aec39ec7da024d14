/*
 * Forwards a click on the guest button to the model's guest login and ignores the clicked view.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class GuestClickListener implements View.OnClickListener {

    private SelectModelNew model;

    GuestClickListener(SelectModelNew model) {
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        model.onGuestLogin();
    }
}//end class
