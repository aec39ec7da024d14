/*
 * Opens the user contract page from the configured contract URL. It first reports a privacy event,
 * but only when the argument is exactly "true".
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.login.SdkBaseProxy;

class MobLoginPrivacyClickListener implements SingleDataClickListener {
    final MobLoginModel model;

    MobLoginPrivacyClickListener(MobLoginModel model) {
        this.model = model;
    }

    @Override
    public void onClick(String data) {
        if ("true".equals(data)) {
            LoginEventReporter.getInstance().reportPrivacy("clickLoginUserPrivacy", false, false);
        }

        InitConfig contractUrl = SdkConfigManager.getInstance().getContractUrl();
        // A missing contract config ends the tap after the optional event, with no page shown.
        if (contractUrl == null) {
            return;
        }

        SdkBaseProxy.getInstance().show(model.activity, contractUrl.getValue(), false, -1, "show", true);
    }
}
