/*
 * Handles the result of a cloud face-verification run. It reaches the shared face-verification
 * model through the login listener's click listener. Each of the three outcomes submits a
 * face-check record to LoginManager with the listener's order number and face id and the account's
 * uuid, typed "1" for success and "2" otherwise. Success then resets the pending count, sends the
 * success notice and finishes the activity. A null result and a failed result each show a toast
 * and report a failure through the model with stateUnknown.
 */
package com.elvano.sdk.platform.module.login;

import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.webank.facelight.api.result.WbFaceError;
import com.webank.facelight.api.result.WbFaceVerifyResult;
import com.elvano.sdk.platform.common.color.StatusConstants;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.login.LoginManager;

class FaceVerifyResultListener implements WbCloudFaceVerifyResultListener {
    final FaceVerifyLoginListener listener;

    FaceVerifyResultListener(FaceVerifyLoginListener listener) {
        this.listener = listener;
    }
    @Override
    public void onFinish(WbFaceVerifyResult result) {
        // A null result means no verification outcome came back, yet it is still recorded with
        // type "2" before the failure is reported.
        if (result == null) {
            ToastUtils.showToast(this.listener.clickListener.faceVerifyModel.activity, "拉取人脸识别资源失败，请稍后再试");

            String type = "2";// 成功为1，失败为2

            String uuid=this.listener.clickListener.faceVerifyModel.faceAccount.getUuid();
            LoginManager.getInstance().submitFaceCheck(this.listener.clickListener.faceVerifyModel.activity,this.listener.orderNo,type,uuid,this.listener.faceId);
            this.listener.clickListener.faceVerifyModel.reportFailure(StatusConstants.stateUnknown, "刷脸结果为空");
            return;
        }
        if (result.isSuccess()) {
            Logger.info("FaceVerifyRequest 刷脸成功! liveRate="
                    + result.getLiveRate() + "; similarity=" + result.getSimilarity());


            String uuid=this.listener.clickListener.faceVerifyModel.faceAccount.getUuid();
            LoginManager.getInstance().submitFaceCheck(this.listener.clickListener.faceVerifyModel.activity,this.listener.orderNo,"1",uuid,this.listener.faceId);
            // The pending count is reset to 0 only here; neither failure path touches it.
            LoginManager.getInstance().pendingCount=0;
            LoginManager.getInstance().notifyFaceVerifySuccess(0,"刷脸成功");
            // Success closes the activity directly, while both failure paths end through
            // reportFailure.
            this.listener.clickListener.faceVerifyModel.activity.finish();

        } else {
            WbFaceError error = result.getError();
            // getError may return null for a failed result. Only the log line is skipped then; the
            // toast, the "2" submission and the failure report still run.
            if (error != null) {
                Logger.info("FaceVerifyRequest 刷脸失败！domain="
                        + error.getDomain() + " ;code= " + error.getCode() + " ;desc="
                        + error.getDesc() + ";reason=" + error.getReason());
            }
            ToastUtils.showToast(this.listener.clickListener.faceVerifyModel.activity, "人脸识别验证失败，请重新登录");


            String uuid=this.listener.clickListener.faceVerifyModel.faceAccount.getUuid();
            LoginManager.getInstance().submitFaceCheck(this.listener.clickListener.faceVerifyModel.activity,this.listener.orderNo,"2",uuid,this.listener.faceId);
            listener.clickListener.faceVerifyModel.reportFailure(StatusConstants.stateUnknown, "刷脸失败");
        }
    }
}
