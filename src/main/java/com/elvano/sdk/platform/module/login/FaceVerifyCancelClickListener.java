/*
 * Turns a tap on the cancel control into a face-verification failure, reported through the model
 * with code -1.
 */
package com.elvano.sdk.platform.module.login;

import android.view.View;

class FaceVerifyCancelClickListener implements View.OnClickListener {
    final FaceVerifyModel model;

    FaceVerifyCancelClickListener(FaceVerifyModel model) {
        this.model = model;
    }
    @Override
    public void onClick(View v) {
        model.reportFailure(-1, "取消验证人脸识别");
    }
}
