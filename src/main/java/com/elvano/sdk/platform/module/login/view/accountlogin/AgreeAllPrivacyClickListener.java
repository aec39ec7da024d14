/*
 * Confirms LoginMethodDialog's privacy prompt. It reports the stored privacy key and then
 * "agreeAllPrivacy" to the dialog's select listener, and only after both does it dismiss the
 * dialog.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.view.View;

class AgreeAllPrivacyClickListener implements View.OnClickListener{

    final LoginMethodDialog host;
    final String privacyKey;
    AgreeAllPrivacyClickListener(LoginMethodDialog host, String privacyKey){
        this.host = host;
        this.privacyKey = privacyKey;
    }
    @Override
    public void onClick(View v) {
        host.selectListener.onClick(privacyKey);
        host.selectListener.onClick("agreeAllPrivacy");
        host.dialog.dismiss();
    }
}
