/*
 * Receives the account-status lookup that ForgotAccountModel.checkAccount starts, and chooses the
 * next step of the recovery flow from the result.
 */
package com.elvano.sdk.platform.module.forgot;

import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.sendcode.Callback2;
import com.elvano.sdk.platform.entity.AccountStatus;
import com.elvano.sdk.platform.login.BindManager;

class AccountStatusCallback extends Callback2<AccountStatus> {
    final ForgotAccountModel model;
    final String account;

    AccountStatusCallback(ForgotAccountModel model, String account) {
        this.model = model;
        this.account = account;
    }

    @Override
    public void onSuccess(AccountStatus status) {
        // For an unknown account only a toast is shown, so the user can correct the input on the
        // same page.
        if (!status.isExist()) {
            ToastUtils.showToast(model.activity, "账号不存在");
            return;
        }
        // When hasBind is false, the flow moves to the bind dialog (type 6) and this page is
        // closed. Otherwise a code is sent to the account, and its session id comes back through
        // SessionCallback.
        if (!status.hasBind()) {
            BindManager.getInstance().forwardDialog(model.activity, account,
                            6);
            model.activity.finish();
            return;
        } else {
            model.sendCode(account);
        }
    }
}
