/*
 * Holds two int flags, is_forbid and forbid_status, as public fields that also have getters and
 * setters, so direct access and accessors read the same value.
 */
package com.elvano.sdk.platform.entity;

public class FCMPayStatus {

    public int is_forbid;

    public int forbid_status;

    public int getForbid_status() {
        return forbid_status;
    }

    public int getIs_forbid() {
        return is_forbid;
    }

    public void setForbid_status(int forbid_status) {
        this.forbid_status = forbid_status;
    }

    public void setIs_forbid(int is_forbid) {
        this.is_forbid = is_forbid;
    }
}
