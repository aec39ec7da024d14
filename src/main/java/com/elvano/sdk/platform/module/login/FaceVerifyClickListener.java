/*
 * Starts face verification on click. It reads the server response stored on FaceVerifyModel and
 * builds the SDK's InputData from it, adding the face app id and licence from the game config. It
 * then initialises the face SDK with a FaceVerifyLoginListener, which continues the flow once the
 * SDK login finishes. Any failure before that point, such as a missing JSON key or an exception
 * from initSdk, is reported through faceVerifyModel.reportFailure with stateUnknown.
 */
package com.elvano.sdk.platform.module.login;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.webank.facelight.api.WbCloudFaceVerifySdk;
import com.webank.facelight.process.FaceVerifyStatus;
import com.elvano.sdk.platform.common.color.StatusConstants;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.Logger;

import org.json.JSONObject;

class FaceVerifyClickListener implements View.OnClickListener {
    final FaceVerifyModel faceVerifyModel;

    FaceVerifyClickListener(FaceVerifyModel faceVerifyModel) {
        this.faceVerifyModel = faceVerifyModel;
    }

    @Override
    public void onClick(View view) {
        try {
            Logger.debug("FaceVerifyRequest onSuccess try :" + faceVerifyModel.faceResponseJson);
            JSONObject jsonObject = new JSONObject(faceVerifyModel.faceResponseJson);
            // getString throws JSONException when a key is absent, so all five fields are
            // required; one missing field sends control straight to the catch block.
            String faceId = jsonObject.getString("face_id");
            String orderNo = jsonObject.getString("order_no");
            String uid = jsonObject.getString("uid");
            String nonce = jsonObject.getString("nonce");
            String sign = jsonObject.getString("sdk_sign");
            Bundle bundle = new Bundle();
            String appId = SdkConfigManager.getInstance().getGameConfig().getFaceAppId();
            String keyLicence = SdkConfigManager.getInstance().getGameConfig().getFaceKeyLicence();
            Log.d("FaceVerifyRequest", "onClick: appId:" + appId);
            bundle.putSerializable("inputData", new WbCloudFaceVerifySdk.InputData(
                    faceId, orderNo, appId,
                    "1.0.0", nonce, uid, sign, FaceVerifyStatus.Mode.GRADE, keyLicence));
            WbCloudFaceVerifySdk.getInstance().initSdk(faceVerifyModel.activity, bundle, new FaceVerifyLoginListener(this, orderNo, faceId));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info("FaceVerifyRequest catch");
            faceVerifyModel.reportFailure(StatusConstants.stateUnknown, "json 解参失败");
        }
    }
}
