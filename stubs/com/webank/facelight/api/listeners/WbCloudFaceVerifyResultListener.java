// Stand-in for WeBank's WbCloudFaceVerifyResultListener (com.webank.facelight.api.listeners),
// which no package registry serves.
package com.webank.facelight.api.listeners;

import com.webank.facelight.api.result.WbFaceVerifyResult;

public interface WbCloudFaceVerifyResultListener {
    void onFinish(WbFaceVerifyResult result);
}
