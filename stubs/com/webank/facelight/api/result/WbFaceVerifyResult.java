// Stand-in for WeBank's WbFaceVerifyResult (com.webank.facelight.api.result), which no package
// registry serves.
package com.webank.facelight.api.result;

public class WbFaceVerifyResult {
    private final boolean success;
    private final String sign;
    private final WbFaceError error;

    public WbFaceVerifyResult(boolean success, String sign, WbFaceError error) {
        this.success = success;
        this.sign = sign;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getSign() {
        return sign;
    }

    /**
     * These values are fixed here and in the getters below, whereas WeBank's SDK reports the
     * scores and the photo from its check.
     */
    public String getLiveRate() {
        return success ? "100" : "0";
    }

    public String getSimilarity() {
        return success ? "100" : "0";
    }

    public String getUserImageString() {
        return null;
    }

    public WbFaceError getError() {
        return error;
    }
}
