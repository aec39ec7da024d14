/*
 * Reports a user-agreement click event, then opens the configured contract URL through
 * SdkBaseProxy. When no contract config is available, the click is only reported and nothing
 * opens.
 */
package com.elvano.sdk.platform.module.regist;

import android.view.View;

import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.login.SdkBaseProxy;

class UserTermsClickListener implements View.OnClickListener {
    final RegistAccountModel model;
    UserTermsClickListener(RegistAccountModel model) {
        this.model = model;
    }
    @Override
    public void onClick(View v) {
        EventReporter.reportRegister(model.activity, "点击查看用户协议", "userterms");
        InitConfig config = SdkConfigManager.getInstance().getContractUrl();
        if(config != null)
            SdkBaseProxy.getInstance().show(model.activity, config.getValue());
    }
}
