/*
 * Parses the captcha result JSON and asks SendCodeRequester to send an SMS code for the model's
 * mobile, with CaptchaTokenCallback receiving the reply.
 */
package com.elvano.sdk.platform.module.regist;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.view.sendcode.SendCodeRequester;

import org.json.JSONObject;

class CaptchaVerifyListener implements SingleDataClickListener {
    final CaptchaResultListener parent;

    CaptchaVerifyListener(CaptchaResultListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(String data) {
        if (data == null)
            return;
        try {
            JSONObject info = new JSONObject(data);
            String verifyToken = info.optString("verify_token");
            String type = info.getString("type");
            // A "type" of "0" sets codeType 1 and any other value sets 4; MobileCodeCallback later
            // registers on 1 and logs in otherwise. A missing "type" throws, is caught below and
            // sends no code, while a missing verify_token becomes an empty string.
            parent.model.codeType = "0".equals(type) ? 1 : 4;
            SendCodeRequester.getInstance().sendCodeRequest(
                    parent.model.activity,
                    parent.model.mobile,
                    parent.model.codeType,
                    verifyToken,
                    "Register", new CaptchaTokenCallback(this));
        } catch (Exception e) {
            Logger.debug("");
        }
    }
}
