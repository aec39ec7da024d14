/*
 * Passes the raw server reply string straight to the click listener, with no parsing or status
 * check, so the listener decides what the reply means. On HTTP failure the listener is never
 * called; only the base class handling and an empty debug log run.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.util.Logger;

class SingleDataRequestCallback extends ProgressRequestCallback {

    final LoginManager manager;
    final SingleDataClickListener clickListener;

    SingleDataRequestCallback(LoginManager manager, Context context, SingleDataClickListener clickListener) {
        super(context);
        this.manager = manager;
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        String msg = (String) result;
        clickListener.onClick(msg);
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        super.onFailure(e, msg);
        Logger.debug("");
    }

}
