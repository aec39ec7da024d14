/*
 * Handles the face-verification request result and routes it to manager.faceVerifyCallback, or for
 * one code to the security center instead. The constructor takes two contexts: the first goes to
 * the base progress callback, and the second is kept for preference writes and toasts.
 * manager.faceVerifyCallback is dereferenced without a check on every path except code 1002, so it
 * must be set before the request is sent.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.color.StatusConstants;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.PreferenceHelper;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.FaceVerifyResponse;

class FaceVerifyRequest extends ProgressRequestCallback<FaceVerifyResponse> {
    final LoginManager manager;
    final Context context;
    FaceVerifyRequest(LoginManager manager, Context paramContext, Context context) {
        super(paramContext);
        this.manager = manager;
        this.context = context;
    }

    /**
     * On a successful response, the data string is saved to a preference file before the code is
     * examined. It is therefore stored for every code, including the limit case.
     */
    public void onFaceVerifyResponse(FaceVerifyResponse paramFaceVerify) {
        super.onSuccess(paramFaceVerify);
        Logger.debug("FaceVerifyRequest onSuccess");

        if (paramFaceVerify!=null && paramFaceVerify.isSuccess()) {
            int code = paramFaceVerify.getCode();
            String data = paramFaceVerify.getData();
            PreferenceHelper.putStringInFile(context, "yzsdk_face_verify_json_data", "json_data", data);
            boolean showLimit = false;
            // Code 1002 opens the security center and calls no callback here. Codes 1000 and 500
            // report success with code 0, skipping recognition. Any other code, for example 1001,
            // is treated as the attempt limit being reached.
            switch (code) {
                case 1002:
                    Logger.debug("FaceVerifyRequest 人脸核身请求成功，触发人脸识别功能开始人脸识别验证。");
                    manager.showSecurityCenter();
                    break;

                case 1000:
                    Logger.debug("FaceVerifyRequest 人脸核身请求成功，未触发人脸识别自动跳过。");
                    manager.faceVerifyCallback.onFaceVerifySuccess(0, "人脸核身请求成功，未触发人脸识别自动跳过。");
                    break;
                case 500:
                    Logger.debug("FaceVerifyRequest 人脸核身请求成功，未触发人脸识别自动跳过。");
                    manager.faceVerifyCallback.onFaceVerifySuccess(0, "人脸核身请求成功，未触发人脸识别自动跳过。");
                    break;
                default:
                    Logger.debug("FaceVerifyRequest 人脸核身请求成功，人脸核身超过次数限制，不能再次人脸核身。");
                    showLimit = true;
                    break;
            }
            // The limit case shows a toast and reports failure with the server's own code and its
            // data string, not with stateUnknown.
            if (showLimit){
                ToastUtils.showToast(context,"验证次数已用完，请24小时后再试");
                manager.faceVerifyCallback.onFaceVerifyFailed(code, paramFaceVerify.getData());
            }
        } else {
            // A null response gives a null message, which string concatenation turns into the text
            // "null" inside the failure message.
            String message = paramFaceVerify != null ? paramFaceVerify.getMessage() : null;
            Logger.debug("FaceVerifyRequest 人脸核身请求失败:" + message);
            manager.faceVerifyCallback.onFaceVerifyFailed(StatusConstants.stateUnknown, "人脸核身请求失败:" + message);
        }
    }

    @Override
    public void onFailure(HttpException paramHttpException, String paramString) {
        super.onFailure(paramHttpException, paramString);
        Logger.debug("FaceVerifyRequest onFailure msg:" + paramString + ",error:" + paramHttpException);
        // A message containing "Server Error" is reported as a skipped verification with success
        // code 0. Any other failure, including one with a null message, goes to onFaceVerifyFailed
        // with stateUnknown.
        boolean serverErr = paramString != null && paramString.contains("Server Error");
        if (serverErr) {
            Logger.debug("FaceVerifyRequest：onFaceVerifyFailed ServerError");
            manager.faceVerifyCallback.onFaceVerifySuccess(0, "人脸核身请求成功，未触发人脸识别自动跳过。");
        }else {
            manager.faceVerifyCallback.onFaceVerifyFailed(StatusConstants.stateUnknown, DeviceUtils.getErrorMessage(paramHttpException));
        }
    }

    @Override
    public void onSuccess(FaceVerifyResponse paramFaceVerify) {
        onFaceVerifyResponse(paramFaceVerify);
    }
}
