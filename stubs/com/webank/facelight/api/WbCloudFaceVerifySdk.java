// Stand-in for WeBank's face check WbCloudFaceVerifySdk (com.webank.facelight.api), which no
// package registry serves. There is no camera check: initSdk() accepts complete input data, and
// the check then passes with the order's own sign, for the app server to record.
package com.webank.facelight.api;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.webank.facelight.api.result.WbFaceError;
import com.webank.facelight.api.result.WbFaceVerifyResult;
import com.webank.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {

    public static class InputData implements Serializable {
        private static final long serialVersionUID = 1L;
        final String faceId;
        final String orderNo;
        final String appId;
        final String sign;

        /**
         * Only four of the nine arguments are kept; version, nonce, userId, mode and keyLicence
         * are ignored, whereas WeBank's SDK uses them when initSdk logs in.
         */
        public InputData(String faceId, String orderNo, String appId, String version, String nonce, String userId,
                         String sign, FaceVerifyStatus.Mode mode, String keyLicence) {
            this.faceId = faceId;
            this.orderNo = orderNo;
            this.appId = appId;
            this.sign = sign;
        }
    }

    private static final WbCloudFaceVerifySdk instance = new WbCloudFaceVerifySdk();

    private InputData input;

    public static WbCloudFaceVerifySdk getInstance() {
        return instance;
    }

    public void initSdk(Activity activity, Bundle data, WbCloudFaceVerifyLoginListener listener) {
        InputData in = (InputData) data.getSerializable("inputData");
        if (in == null || TextUtils.isEmpty(in.faceId) || TextUtils.isEmpty(in.orderNo)
                || TextUtils.isEmpty(in.appId) || TextUtils.isEmpty(in.sign)) {
            listener.onLoginFailed(new WbFaceError("WBFaceErrorDomainParams", "11000", "传入参数有误", "input data incomplete"));
            return;
        }
        input = in;
        listener.onLoginSuccess();
    }

    public void startWbFaceVerifySdk(Activity activity, WbCloudFaceVerifyResultListener listener) {
        if (input == null) {
            listener.onFinish(null);
            return;
        }
        listener.onFinish(new WbFaceVerifyResult(true, input.sign, null));
    }
}
