/*
 * Reacts to the privacy checkbox on the login screen. A "true" value records a privacy event.
 * Whatever the value, the user privacy page from the SDK config is then opened if one is
 * configured.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.login.SdkBaseProxy;

class PrivacyCheckChangeListener implements
        SingleDataClickListener {

    final MobLoginModel model;

    PrivacyCheckChangeListener(MobLoginModel model) {
        this.model = model;
    }

    @Override
    public void onClick(String data) {
        // The comparison is null-safe and case-sensitive, so "TRUE" or null skip the report but
        // still open the page.
        if ("true".equals(data)) {
            LoginEventReporter.getInstance().reportPrivacy("clickLoginPrivacy", false, false);
        }
        InitConfig config = SdkConfigManager.getInstance().getUserPrivacyUrl();
        if (config != null) {
            SdkBaseProxy.getInstance().show(model.activity, config.getValue(), false, -1, "show", true);
        }
    }
}
