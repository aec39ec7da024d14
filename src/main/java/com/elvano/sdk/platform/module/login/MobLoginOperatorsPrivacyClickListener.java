/*
 * Opens the mobile operator's privacy page from the current session's URL. It always reports a
 * register event first, and adds a privacy event only when the argument is exactly "true".
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.login.SdkBaseProxy;

class MobLoginOperatorsPrivacyClickListener implements SingleDataClickListener {
    final MobLoginModel model;

    MobLoginOperatorsPrivacyClickListener(MobLoginModel model) {
        this.model = model;
    }

    @Override
    public void onClick(String userClick) {
        //上报
        EventReporter.reportRegister(model.activity, "点击查看运营商协议", "privacy");
        if ("true".equals(userClick)) {
            LoginEventReporter.getInstance().reportPrivacy("clickLoginOperatorsPrivacy", false, false);
        }
        String url = SdkConfigManager.getInstance().getSession().getOperatorPrivacyUrl();
        // A null URL skips only the page; the events above have already been sent.
        if (url != null) {
            SdkBaseProxy.getInstance().show(model.activity, url,
                    false, -1,
                    "show",
                    true);
        }
    }
}
