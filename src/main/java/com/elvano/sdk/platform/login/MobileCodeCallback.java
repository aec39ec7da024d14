/*
 * Callback for sending a mobile verification code. Success only hides the soft keyboard for the
 * held activity and ignores the returned key; errors are left to the base Callback2 handling.
 */
package com.elvano.sdk.platform.login;

import android.app.Activity;

import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.view.sendcode.Callback2;
import com.elvano.sdk.platform.entity.MobileCodeKey;

class MobileCodeCallback extends Callback2<MobileCodeKey> {

    final LoginManager manager;
    final Activity activity;

    MobileCodeCallback(LoginManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onError(int status) {
        super.onError(status);
    }

    @Override
    public void onSuccess(MobileCodeKey key) {
        DeviceUtils.hideSoftInput(activity);
    }
}
