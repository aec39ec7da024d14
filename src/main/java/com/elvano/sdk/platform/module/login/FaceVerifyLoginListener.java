/*
 * Receives the face SDK's login outcome after FaceVerifyClickListener has called initSdk. On
 * success it starts the actual face capture with a FaceVerifyResultListener. On failure it shows a
 * toast and reports through the click listener's FaceVerifyModel. It reaches the activity and the
 * model only through the click listener it was built with.
 */
package com.elvano.sdk.platform.module.login;

import com.webank.facelight.api.WbCloudFaceVerifySdk;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.webank.facelight.api.result.WbFaceError;
import com.elvano.sdk.platform.common.color.StatusConstants;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.ToastUtils;

class FaceVerifyLoginListener implements WbCloudFaceVerifyLoginListener {
    final FaceVerifyClickListener clickListener;
    final String orderNo;
    final String faceId;

    FaceVerifyLoginListener(FaceVerifyClickListener clickListener, String orderNo, String faceId) {
        this.clickListener = clickListener;
        this.orderNo = orderNo;
        this.faceId = faceId;
    }

    @Override
    public void onLoginSuccess() {
        Logger.info("FaceVerifyRequest onLoginSuccess");
        WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(clickListener.faceVerifyModel.activity, new FaceVerifyResultListener(this));
    }

    @Override
    public void onLoginFailed(WbFaceError wbFaceError) {
        Logger.info("FaceVerifyRequest onLoginFailed");
        clickListener.faceVerifyModel.faceAccount.getUuid();
        ToastUtils.showToast(clickListener.faceVerifyModel.activity, "人脸识别验证失败，请重新登录");
        // A null error cannot be classified, so it is reported as stateUnknown and the method
        // returns before reading the domain or code.
        if (wbFaceError == null) {
            Logger.info("FaceVerifyRequest sdk返回error为空！");
            clickListener.faceVerifyModel.reportFailure(StatusConstants.stateUnknown, "sdk返回error为空！");
            return;
        }
        Logger.info("FaceVerifyRequest 登录失败！domain=" + wbFaceError.getDomain() + " ;code= " + wbFaceError.getCode() + " ;desc=" + wbFaceError.getDesc() + ";reason=" + wbFaceError.getReason());
        // Errors in the parameters domain get a different report message from all other domains.
        // Both branches pass the SDK's code string converted with Integer.parseInt, so the code
        // must hold a decimal integer.
        if (wbFaceError.getDomain().equals("WBFaceErrorDomainParams")) {
            clickListener.faceVerifyModel.reportFailure(Integer.parseInt(wbFaceError.getCode()), "传入参数有误");
        } else {
            clickListener.faceVerifyModel.reportFailure(Integer.parseInt(wbFaceError.getCode()), "登录刷脸sdk失败");
        }
    }
}
