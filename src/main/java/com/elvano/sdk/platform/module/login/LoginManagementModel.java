/*
 * Runs the login management screen. The constructor pushes its class name onto SdkActivityStack,
 * builds a list view and starts a fingerprint upload that reports through a listener holding this
 * model. It shows the list only when the screen is reached from the personal center, and it wires
 * two click listeners. startResetLogin looks up the bound account and asks SendCodeRequester to
 * check it, and the result goes to a callback built with this model.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.view.sendcode.SendCodeRequester;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.login.LoginManager;
import com.elvano.sdk.platform.login.SdkActivityStack;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.login.view.contract.EntityListView;

/**
 * 登录管理
 */
public class LoginManagementModel extends BaseModel2 {
    EntityListView managementView;
    private SingleDataClickListener loginListener = new LoginLogDataListener(this);

    public LoginManagementModel(SdkActivity activity, Intent intent) {
        super();
        SdkActivityStack.getInstance().push(LoginManagementModel.class.getName());
        this.activity = activity;

        this.managementView = ViewFactory.getInstance().createUpgradeContextView(this.activity);

        LoginManager.getInstance().uploadFingerprint(activity, loginListener);

        //个人中心进入
        if (!SdkActivityStack.getInstance().isRoot() && SdkActivityStack.getInstance().isPreviousEquals(LoginManagementModel.class.getName(), PersonalCenterModel.class.getName())) {
            managementView.setListVisible(true);
        }

        managementView.setOnMoreClickListener(new LoginManagementLogoutClickListener(this));
        managementView.setOnItemClickListener(new LoginManagementRetryClickListener(this));

        activity.setContentView((View) managementView);
    }

    final void startResetLogin() {
        AnalysisReporter.getInstance().reportLevel3("StartResetLogin", "开始重置登录", "8.4.1");
        Accounts bindAccount = SdkConfigManager.getInstance().getAccounts();
        // With no bound account, the reset stops silently after the start event has already been
        // reported.
        if (bindAccount == null) {
            return;
        }
        SendCodeRequester.getInstance().checkAccount(this.activity, bindAccount.getUuid(), new LoginManagementCheckCallback(this));
    }

    @Override
    protected String getModel() {
        return SdkActivityStack.getInstance().pop();
    }
}
