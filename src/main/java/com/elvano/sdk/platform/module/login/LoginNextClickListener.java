/*
 * Forwards the two-argument "next" click to the model's code verification and ignores the
 * one-argument click.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.NextClickListener;

class LoginNextClickListener implements NextClickListener {

    private SelectModelNew model;

    LoginNextClickListener(SelectModelNew model) {
        this.model = model;
    }

    @Override
    public void onClick(String agreement) {

    }

    @Override
    public void onClick(String code, String phone) {
        // The arguments keep the code-then-phone order that verifyCode takes.
        model.verifyCode(code, phone);
    }
}//end class
