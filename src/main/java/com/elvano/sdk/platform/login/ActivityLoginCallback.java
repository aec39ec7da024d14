/*
 * Completes a login request started from an activity. On a successful session reply it closes the
 * login activity when the given context is one. It then restarts the owner's initialisation with
 * the owner's stored account callback. A failed status goes to the optional error listener with
 * the login type and is shown as a toast. Null replies and transport errors reach the owner's
 * account callback as an unknown state.
 */
package com.elvano.sdk.platform.login;

import android.app.Activity;
import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.callback.onLoginErrorListener;
import com.elvano.sdk.platform.common.color.StatusConstants;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.SessionResponse;

class ActivityLoginCallback extends ProgressRequestCallback {

    final LoginManager owner;
    final Context loginContext;
    final onLoginErrorListener listener;
    /**
     * Passed back unchanged to the error listener so it can tell which login type failed.
     */
    final String loginType;

    ActivityLoginCallback(LoginManager owner, Context context, String dialogMsg, Context loginContext, onLoginErrorListener listener, String loginType) {
        super(context, dialogMsg);
        this.owner = owner;
        this.loginContext = loginContext;
        this.listener = listener;
        this.loginType = loginType;
    }

    public void handleResponse(SessionResponse sessionResponse) {
        // The base onSuccess runs before the reply is examined, whatever the outcome.
        super.onSuccess(sessionResponse);
        if (sessionResponse != null && sessionResponse.isSuccess()) {
            if (loginContext instanceof Activity) {
                ((Activity) loginContext).finish();
            }
            // Uses the owner's context rather than loginContext, which the lines above may have
            // just finished.
            owner.initWithCallback(owner.context, owner.accountCallback);
        } else if (sessionResponse == null) {
            // A reply without a parsed response reports an unknown state to the account callback.
            if (owner.accountCallback != null) {
                owner.accountCallback.onLoginFailed(StatusConstants.stateUnknown, null);
            }
        } else {
            if (listener != null) {
                listener.onError(sessionResponse.getStatus(), loginType);
            }
            ToastUtils.showToast(loginContext, sessionResponse.getDesc());
        }
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        super.onFailure(e, msg);
        if (owner.accountCallback != null) {
            // Passes a message that DeviceUtils builds from the exception; this method does not
            // notify the error listener.
            owner.accountCallback.onLoginFailed(StatusConstants.stateUnknown, DeviceUtils.getExceptionMessage(e));
        }
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((SessionResponse) o);
    }
}
