/*
 * Receives the outcome of the face-verification report request. Success and failure are both
 * passed first to the ProgressRequestCallback base class. The response code and message, or the
 * failure message, are then written to the debug log.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.entity.FaceVerifyResponse;

class FaceVerifyCallback2 extends ProgressRequestCallback {
    final LoginManager loginManager;

    FaceVerifyCallback2(LoginManager loginManager, Context context, boolean isAutoLogin) {
        // The context and isAutoLogin flag go only to the base class.
        super(context, isAutoLogin);
        this.loginManager = loginManager;
    }

    @Override
    public void onSuccess(Object result) {
        // The raw result must be a FaceVerifyResponse, or the cast throws.
        handleFaceVerifyResponse((FaceVerifyResponse) result);
    }

    public void handleFaceVerifyResponse(FaceVerifyResponse faceVerifyResponse) {
        super.onSuccess(faceVerifyResponse);
        Logger.debug("FaceVerifyRequest reportFaceVerify ：response code：" + faceVerifyResponse.getCode() + ", message：" + faceVerifyResponse.getMessage());
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        super.onFailure(exception, msg);
        Logger.debug("FaceVerifyRequest reportFaceVerify onFailure : msg:" + msg);
    }
}
