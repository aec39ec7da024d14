package com.elvano.sdk.platform.module.regist;

import android.view.View;

import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.login.SdkBaseProxy;

/**
 * Reports a privacy-agreement click event, then opens the configured privacy URL through
 * SdkBaseProxy. When no privacy config is available, the click is only reported and nothing opens.
 */
class PrivacyClickListener implements View.OnClickListener {
    final RegistAccountModel model;
    PrivacyClickListener(RegistAccountModel model) {
        this.model = model;
    }
    @Override
    public void onClick(View v) {
        EventReporter.reportRegister(model.activity, "点击查看隐私协议", "privacy");
        InitConfig config = SdkConfigManager.getInstance().getUserPrivacyUrl();
        if(config != null)
            SdkBaseProxy.getInstance().show(model.activity, config.getValue());
    }
}
