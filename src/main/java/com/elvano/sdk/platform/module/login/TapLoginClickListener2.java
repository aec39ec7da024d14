/*
 * Forwards a click to the model's TapTap login, the same action as the "tapLogin" menu entry.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class TapLoginClickListener2 implements View.OnClickListener {

    private SelectModelNew model;

    TapLoginClickListener2(SelectModelNew model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        model.onTapTapLogin();
    }
}//end class
