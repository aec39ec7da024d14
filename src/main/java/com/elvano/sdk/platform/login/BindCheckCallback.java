/*
 * Handles the account check started by BindManager.startUpgrade. A missing account reports (null,
 * false) to the manager's bindCallback when one is set and shows a toast. An account that already
 * has a bound phone opens SMS verification for its mobile; any other account moves to MODE_REBIND.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;

import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.sendcode.Callback2;
import com.elvano.sdk.platform.entity.AccountStatus;

class BindCheckCallback extends Callback2<AccountStatus> {
    final BindManager manager;
    final Context context;

    BindCheckCallback(BindManager manager, Context context) {
        super();
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onSuccess(AccountStatus result) {
        if (!result.isExist()) {
            if (manager.bindCallback != null) {
                manager.bindCallback.onComplete(null, false);
            }
            ToastUtils.showToast(context, "账号不存在");
            return;
        }

        if (result.hasBind()) {
            manager.openSmsVerify(context, result.getMobile());
        } else {
            manager.forwardMode(context, BindManager.MODE_REBIND);
        }
    }
}
