/*
 * Handles the cancel button on an account-delete screen: it records an analytics event, opens the
 * account view and then closes the current activity.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.login.LoginManager;

class CancelLoginClickListener implements View.OnClickListener {
    final AccountDeleteModel model;

    CancelLoginClickListener(AccountDeleteModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        AnalysisReporter.getInstance().reportLevel3("CancelLogin", "取消登录", "11.5.5");
        // The account view is opened from model.activity before finish() is called, so the
        // activity is still live as the launching context.
        LoginManager.getInstance().showAccountView(model.activity, null);
        model.activity.finish();
    }
}
