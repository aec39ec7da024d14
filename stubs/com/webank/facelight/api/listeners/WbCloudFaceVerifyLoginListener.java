// Stand-in for WeBank's WbCloudFaceVerifyLoginListener (com.webank.facelight.api.listeners), which
// no package registry serves.
package com.webank.facelight.api.listeners;

import com.webank.facelight.api.result.WbFaceError;

public interface WbCloudFaceVerifyLoginListener {
    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
