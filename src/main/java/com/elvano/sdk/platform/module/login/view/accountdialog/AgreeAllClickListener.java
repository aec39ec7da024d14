/*
 * Handles the agree-all button. It reports the stored key and then "agreeAllPrivacy" to the
 * dialog's item callback, then dismisses the dialog, in that order.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.view.View;

class AgreeAllClickListener implements View.OnClickListener {
    final LoginMethodDialog helper;
    final String key;

    AgreeAllClickListener(LoginMethodDialog helper, String key) {
        this.helper = helper;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        this.helper.itemClickListener.onClick(key);
        this.helper.itemClickListener.onClick("agreeAllPrivacy");
        this.helper.dialog.dismiss();
    }
}
