/*
 * Response that keeps its JSON "data" member as an org.json JSONObject rather than a typed class,
 * so callers read its keys directly.
 */
package com.elvano.sdk.platform.entity;

import com.elvano.android.framework.json.annotation.JSONField;

import org.json.JSONObject;

public class CaptchaValidateResponse extends BaseResponse {

    private static final long serialVersionUID = 100815295472473209L;

    @JSONField(name = "data")
    private JSONObject mData;

    public JSONObject getData() {
        return mData;
    }

    public void setData(JSONObject data) {
        this.mData = data;
    }

}
