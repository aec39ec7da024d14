/*
 * Standalone response, not a BaseResponse subclass, with its own code and msg and a "data" object
 * bound to FCMPayStatus.
 */
package com.elvano.sdk.platform.entity;

import com.elvano.android.framework.json.annotation.JSONField;

public class GetPayInfoResponse {

    private static final long serialVersionUID = -3576833116857007847L;

    private int code;

    private String msg;

    @JSONField(name = "data")
    private FCMPayStatus fcmPayStatus;

    public int getCode() {
        return code;
    }

    /**
     * Returns the same field as getFcmPayStatus below; both spellings exist side by side.
     */
    public FCMPayStatus getFCMPayStatus() {
        return fcmPayStatus;
    }

    public FCMPayStatus getFcmPayStatus() {
        return fcmPayStatus;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Success only when code is exactly 30100; the annotation keeps this derived flag out of JSON
     * in both directions.
     */
    @JSONField(serialize = false,deserialize = false)
    public boolean isSuccess(){
        return code == 30100;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFcmPayStatus(FCMPayStatus fcmPayStatus) {
        this.fcmPayStatus = fcmPayStatus;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
