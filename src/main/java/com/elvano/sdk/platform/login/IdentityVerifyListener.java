/*
 * Reacts to an account-status result during identity verification. A failed request only shows a
 * toast. An account that is missing or not real-named gets the login UI in state 4 when type is
 * "1" and state 5 for any other type, including null. A real-named account's name and card go to
 * notifyRealNameResult.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;

import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.AccountStatus;

class IdentityVerifyListener implements LoginManager.AccountStatusCallback {
    final LoginManager manager;
    final Context context;
    final String type;

    IdentityVerifyListener(LoginManager manager,Context context, String type) {
        this.manager = manager;
        this.context = context;
        this.type = type;
    }


    @Override
    public void onAccountStatus(boolean paramBoolean, AccountStatus paramAccountStatus) {
        if (!paramBoolean) {
            ToastUtils.showToast(context, "网络请求异常，请稍后再试");
            return;
        }
        if ((paramAccountStatus == null) || (!paramAccountStatus.isReal())) {
            manager.realNameState = ("1".equals(type) ? 4 : 5);
            manager.showLoginMode(manager.context, manager.realNameState);
            return;
        }
        manager.notifyRealNameResult(true, paramAccountStatus.getRealName(), paramAccountStatus.getCard());
    }
}
