/*
 * Finishes BindManager.checkBind. A missing account gives the caller (null, false) and a toast. An
 * existing account gets the BindInfo with its bind flag set from hasBind, and that same flag is
 * also passed as the second argument.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;

import com.elvano.sdk.platform.callback.BindCallback;
import com.elvano.sdk.platform.callback.BindInfo;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.sendcode.Callback2;
import com.elvano.sdk.platform.entity.AccountStatus;

class BindStatusCallback extends Callback2<AccountStatus> {
    final BindManager manager;
    final BindInfo info;
    final BindCallback callback;
    final Context context;

    BindStatusCallback(BindManager manager, BindInfo info, BindCallback callback, Context context) {
        super();
        this.manager = manager;
        this.info = info;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onSuccess(AccountStatus result) {
        if (!result.isExist()) {
            callback.onComplete(null, false);
            ToastUtils.showToast(context, "账号不存在");
            return;
        }

        if (result.hasBind()) {
            info.setBind(true);
        } else {
            info.setBind(false);
        }
        callback.onComplete(info, info.isBind());
    }
}
