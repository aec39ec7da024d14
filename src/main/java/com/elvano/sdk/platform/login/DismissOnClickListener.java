/*
 * Click handler for a privacy dialog that logs the owner out, using the owner's own context and a
 * second argument of 0, before dismissing the dialog.
 */
package com.elvano.sdk.platform.login;

import android.view.View;

import com.elvano.sdk.platform.common.view.agreement.PrivacyDialog;

/**
 * 点击后执行 logout 并关闭弹窗
 */
class DismissOnClickListener implements View.OnClickListener{

    final LoginManager owner;
    final PrivacyDialog dialog;

    DismissOnClickListener(LoginManager owner, PrivacyDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        owner.logout(owner.context, 0);

        dialog.dismiss();
    }
}
