/*
 * Response whose JSON "data" array becomes a list of GuestModeFCMStatus entries, with success
 * decided from this class's own code field.
 */
package com.elvano.sdk.platform.entity;

import com.elvano.android.framework.json.annotation.JSONField;

import java.util.List;

public class GuestModeFCMResponse extends BaseResponse {

    private static final long serialVersionUID = -3576833116857007847L;

    private int code;

    private String msg;

    @JSONField(name = "data")
    private List<GuestModeFCMStatus> guestModeFCMStatus;


    public int getCode() {
        return code;
    }

    public List<GuestModeFCMStatus> getGuestModeFCMStatus() {
        return guestModeFCMStatus;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Overrides BaseResponse.isSuccess to test the code declared here, true only for 30100; any
     * other code, including the default 0, counts as failure.
     */
    @JSONField(serialize = false,deserialize = false)
    @Override
    public boolean isSuccess(){
        return code == 30100;
    }

    public void setCode(int code) {
        this.code = code;
    }


    public void setGuestModeFCMStatus(List<GuestModeFCMStatus> guestModeFCMStatus) {
        this.guestModeFCMStatus = guestModeFCMStatus;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
