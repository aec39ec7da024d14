/*
 * Receives the captcha result for a login the server answered with a captcha demand. It repeats
 * the same username-password login with every original input, adding the verify_token read from
 * the JSON result. A null result, unparsable JSON or a missing verify_token ends the attempt with
 * no callback.
 */
package com.elvano.sdk.platform.login;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.util.Logger;

import org.json.JSONObject;

class CaptchaVerifyListener implements SingleDataClickListener {

    private final LoginResponseCallback outer;

    CaptchaVerifyListener(LoginResponseCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(String response) {
        if (response == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            String verifyToken = jsonObject.getString("verify_token");
            outer.manager.loginByUsernamePassword(outer.context, outer.account, outer.password, outer.appKey, outer.token, outer.isPhone, outer.loginType, verifyToken, outer.listener);

        } catch (Exception e) {
            //ignore
            Logger.debug("");
        }

    }
}
