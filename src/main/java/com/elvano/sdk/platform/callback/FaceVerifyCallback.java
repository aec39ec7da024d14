/*
 * Split callback with one method for success and one for failure, both given a code and a message.
 */
package com.elvano.sdk.platform.callback;

public interface FaceVerifyCallback {
    void  onFaceVerifySuccess(int code,String message);
    void  onFaceVerifyFailed(int code,String  message);
}
