/*
 * Forwards a click to the model's WeChat login, the same action as the "wxLogin" menu entry.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class WeChatClickListener implements View.OnClickListener {

    private SelectModelNew model;

    WeChatClickListener(SelectModelNew model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        model.onWeChatLogin();
    }
}//end class
