/*
 * Forwards a click to the model's QQ login, the same action as the "qqLogin" menu entry.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class QqLoginClickListener2 implements View.OnClickListener {

    private SelectModelNew model;

    QqLoginClickListener2(SelectModelNew model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        model.onQqLogin();
    }
}//end class
