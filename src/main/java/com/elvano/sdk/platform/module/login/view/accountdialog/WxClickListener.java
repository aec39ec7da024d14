/*
 * Gates the WeChat button behind ensureAgreed("wxLogin"). An unchecked agreement drops the click
 * and opens the privacy dialog instead.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

class WxClickListener implements View.OnClickListener {
    final OneClickLoginView owner;
    final View.OnClickListener listener;

    WxClickListener(OneClickLoginView owner, View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (owner.ensureAgreed("wxLogin")) {
            listener.onClick(v);
        }
    }
}
