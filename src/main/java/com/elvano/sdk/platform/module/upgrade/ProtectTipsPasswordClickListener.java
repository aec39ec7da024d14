/*
 * Click handler that starts a password change from the protection-tips screen: it reads the stored
 * account's username, reports a start event, and passes username, the model's mobile and its
 * session id to BindManager.delegateVerify with mode 3. It then finishes the activity.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.view.View;

import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.login.BindManager;

class ProtectTipsPasswordClickListener implements View.OnClickListener {
    private final UpgradeProtectTipsModel model;

    ProtectTipsPasswordClickListener(UpgradeProtectTipsModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        String username = SdkConfigManager.getInstance().getAccounts().getUsername();
        EventReporter.reportChangePassword(model.activity, "修改密码", "start");
        BindManager.getInstance().delegateVerify(model.activity, username, model.mobile, model.sessionId, 3);
        model.activity.finish();
    }
}
