/*
 * Handles the reply to the captcha account check. It parses the JSON result, picks a code type
 * from its "exist" field, and asks the shared model to send a verification code for the account.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.util.Logger;

import org.json.JSONObject;

class AccountExistCallback implements SingleDataClickListener {

    private CaptchaClickListener owner;
    private String account;

    AccountExistCallback(CaptchaClickListener owner, String account) {
        this.owner = owner;
        this.account = account;
    }

    @Override
    public void onClick(String result) {
        // A null result is dropped silently, so no code is sent.
        if (result == null)
            return;
        try {
            JSONObject data = new JSONObject(result);
            String verifyToken = data.optString("verify_token");
            // getString throws when "exist" is missing, which lands in the catch and skips the
            // send; optString lets verify_token be absent.
            String exist = data.getString("exist");

            // The type is stored on the model before the send, so later steps see the same value.
            // "true" gives 4, and any other value, such as "false", gives 1.
            owner.model.codeType = "true".equals(exist) ? 4 : 1;
            owner.model.sendVerifyCode(account, owner.model.codeType, verifyToken);
        } catch (Exception e) {
            Logger.debug("");
        }
    }
}//end class
