/*
 * Handles the reply to a real-name verification submission and reports the outcome through an
 * ExtRealNameCallback. On success it closes the calling screen if that screen is an SdkActivity,
 * asks the presenter to fetch session info, and returns the submitted name and id number. Failures
 * pass null for the name and id along with a message, and most also report an "AuthenticateFailed"
 * error code.
 */
package com.elvano.sdk.platform.login;

import android.app.Activity;
import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.ExtRealNameCallback;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.entity.BaseResponse;

class RealNameCallback2 extends ProgressRequestCallback {
    final LoginManager presenter;
    /**
     * Separate from the context given to the base class; only this one is checked and possibly
     * finished on success.
     */
    final Context activityContext;
    final ExtRealNameCallback callback;
    final String name;
    final String idNumber;

    RealNameCallback2(LoginManager presenter, Context context, Context activityContext, ExtRealNameCallback callback, String name, String idNumber) {
        super(context);
        this.presenter = presenter;
        this.activityContext = activityContext;
        this.callback = callback;
        this.name = name;
        this.idNumber = idNumber;
    }

    public void handleResponse(BaseResponse baseResponse) {
        super.onSuccess((BaseResponse)baseResponse);
        if (baseResponse == null || !baseResponse.isSuccess()) {
            // Status 18 takes its own path: the presenter's showLoginExpiredDialog runs, and
            // neither the callback nor the monitor is called.
            if (baseResponse != null && baseResponse.getStatus() == 18) {
                ((LoginManager)this.presenter).showLoginExpiredDialog();
                return;
            }
            // For a null reply, the callback gets a fixed message and the monitor gets code 0.
            if (baseResponse == null) {
                this.callback.onResult(false, null, null, "\u670d\u52a1\u5668\u8bf7\u6c42\u9519\u8bef");
                MonitorReporter.getInstance().reportErrorCode("AuthenticateFailed", "\u63d0\u4ea4\u5b9e\u540d\u8ba4\u8bc1\u5931\u8d25", 0, "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            } else {
                MonitorReporter.getInstance().reportErrorCode("AuthenticateFailed", "\u63d0\u4ea4\u5b9e\u540d\u8ba4\u8bc1\u5931\u8d25", baseResponse.getStatus(), baseResponse.getDesc());
                this.callback.onResult(false, null, null, baseResponse.getDesc());
            }
        } else {
            // The activity is finished before the session fetch and the success callback, so the
            // callback runs after the close has been requested.
            if (this.activityContext instanceof SdkActivity) {
                ((Activity)this.activityContext).finish();
            }
            ((LoginManager)this.presenter).fetchSessionInfoCallback((Context)((LoginManager)this.presenter).context, null, null);
            this.callback.onResult(true, this.name, this.idNumber, "\u606d\u559c\u60a8\uff0c\u5b9e\u540d\u8ba4\u8bc1\u6210\u529f\uff01");
        }
    }

    @Override
    public void onCancelled() {
        // A cancelled request still resolves the callback with false and a fixed message.
        super.onCancelled();
        this.callback.onResult(false, null, null, "\u53d6\u6d88\u670d\u52a1\u5668\u8bf7\u6c42");
    }

    @Override
    public void onFailure(HttpException httpException, String msg) {
        // Dismisses the progress dialog directly rather than calling super.onFailure. It then
        // gives the framework message to the callback before reporting the exception's code.
        this.dissmissDialog();
        this.callback.onResult(false, null, null, msg);
        MonitorReporter.getInstance().reportErrorCode("AuthenticateFailed", "\u63d0\u4ea4\u5b9e\u540d\u8ba4\u8bc1\u5931\u8d25", httpException.getExceptionCode(), msg);
    }

    @Override
    public void onSuccess(Object object) {
        this.handleResponse((BaseResponse)object);
    }
}
