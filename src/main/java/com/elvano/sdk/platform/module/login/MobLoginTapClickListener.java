/*
 * Starts a TapTap login on tap. It reads client_id from the JSON value of the TapTap config and
 * initialises TapLoginHelper with it. It then registers a callback proxy wrapping this listener
 * and launches the login with the public_profile scope.
 */
package com.elvano.sdk.platform.module.login;

import android.text.TextUtils;
import android.view.View;

import com.taptap.sdk.TapLoginHelper;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.InitConfig;

import org.json.JSONObject;

class MobLoginTapClickListener implements View.OnClickListener {
    final MobLoginModel model;

    MobLoginTapClickListener(MobLoginModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Logger.error("TapLogin");
        InitConfig taptapConfig = SdkConfigManager.getInstance().getTaptap();
        if (taptapConfig == null) {
            ToastUtils.showToast(model.activity, "获取TapTap配置失败");
            return;
        }
        String taptapId = null;
        try {
            JSONObject jsonObject = new JSONObject(taptapConfig.getValue());
            // getString throws when client_id is absent, and a non-JSON value throws in the
            // constructor. Both leave taptapId null, so the check below shows the parameter toast.
            taptapId = jsonObject.getString("client_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(taptapId)) {

            ToastUtils.showToast(model.activity,"获取TapTap参数失败");
            return;
        }
        // The callback is registered after init and before startTapLogin, so it is in place when
        // the login result arrives.
        TapLoginHelper.init(model.activity, taptapId);
        TapLoginHelper.registerLoginCallback(new TapTapLoginCallbackProxy(this));
        TapLoginHelper.startTapLogin(model.activity, new String[]{"public_profile"});
    }
}
