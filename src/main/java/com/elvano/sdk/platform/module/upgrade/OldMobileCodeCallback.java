/*
 * Receives the captcha result as a JSON string and reads its "verify_token" field, then asks
 * ChangeMobileModel to send a code to the current mobile with that token. A null result is
 * ignored. optString gives an empty token when the field is absent, and parse errors are caught
 * here.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.util.Logger;

import org.json.JSONObject;

class OldMobileCodeCallback implements SingleDataClickListener {
    final OldMobileClickListener parent;

    OldMobileCodeCallback(OldMobileClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(String data) {
        if (null == data) {
            return;
        }
        try {
            JSONObject object = new JSONObject(data);
            String token = object.optString("verify_token");
            parent.model.sendNewMobileCode(parent.model.mobile, token);
        } catch (Exception e) {
            Logger.debug("");
        }
    }
}
