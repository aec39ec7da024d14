/*
 * Dispatches string actions from the login-mode page. The four login keys go to the matching
 * handler on the model. The two policy keys report a register event and open the configured URL
 * through SdkBaseProxy. The agree-all key only sends an analysis report, and any key not listed
 * does nothing.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.login.SdkBaseProxy;

class LoginModeMorePrivacyClickListener implements SingleDataClickListener {
    final LoginModeMoreModel model;

    LoginModeMorePrivacyClickListener(LoginModeMoreModel model) {
        this.model = model;
    }
    @Override
    public void onClick(String data) {
        switch (data) {
            case "guest":
                model.onGuestLogin();
                break;
            case "wxLogin":
                model.onWxLogin();
                break;
            case "qqLogin":
                model.onQqLogin();
                break;
            case "tapLogin":
                model.onTapLogin();
                break;
            case "servicePrivacy":
                EventReporter.reportRegister(model.activity, "点击查看用户协议", "userterms");
                InitConfig contractUrl = SdkConfigManager.getInstance().getContractUrl();
                // Without a contract config the event has already been reported, but nothing
                // opens; return and break end the tap the same way here.
                if (contractUrl == null) {
                    return;
                }
                SdkBaseProxy.getInstance().show(model.activity, contractUrl.getValue(), false, -1, "show", true);
                break;
            case "loginPrivacy":
                EventReporter.reportRegister(model.activity, "点击查看登录政策", "userterms");
                InitConfig loginPolicy = SdkConfigManager.getInstance().getLoginPolicy();
                // The login-policy branch follows the same pattern as the contract branch: a null
                // config skips only the page.
                if (loginPolicy == null) {
                    return;
                }
                SdkBaseProxy.getInstance().show(model.activity, loginPolicy.getValue(), false, -1, "show", true);
                break;
            case "agreeAllPrivacy":
                // This branch only reports; no agreement state is changed by this listener.
                AnalysisReporter.getInstance().reportLevel4("AllAgreeLogAgreement", "点击登录页全部同意", "2.1.1.3");
                break;
        }
    }
}
