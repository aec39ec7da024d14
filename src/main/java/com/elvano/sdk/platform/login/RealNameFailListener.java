/*
 * On a failed request, shows a network-error toast. When the account is missing or not real-named,
 * it calls isVerified on the singleton and opens login mode 3 on the manager's context. A
 * real-named account triggers nothing.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;

import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.AccountStatus;

class RealNameFailListener implements LoginManager.AccountStatusCallback {
    final LoginManager manager;
    final Context context;

    RealNameFailListener(LoginManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onAccountStatus(boolean paramBoolean, AccountStatus paramAccountStatus) {
        if (!paramBoolean) {
            ToastUtils.showToast(context, "网络请求异常，请稍后再试");
            return;
        }
        if ((paramAccountStatus == null) || (!paramAccountStatus.isReal())) {
            LoginManager.getInstance().isVerified();
            manager.showLoginMode(manager.context, 3);
        }
    }
}
