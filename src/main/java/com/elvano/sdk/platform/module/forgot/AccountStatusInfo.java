/*
 * Account status mapped from JSON, keeping the server's flags as strings. The boolean helpers
 * treat exactly "1" as true and any other value as false.
 */
package com.elvano.sdk.platform.module.forgot;

import com.elvano.android.framework.json.annotation.JSONField;

public class AccountStatusInfo {
    /**
     * Plain data: no helper in this class interprets the mobile value.
     */
    @JSONField(name = "mobile")
    String mobile;
    @JSONField(name = "exist")
    String exist;
    @JSONField(name = "isBind")
    String isBind;
    @JSONField(name = "isMobile")
    String isMobile;

    public String getExist() {
        return exist;
    }

    public void setExist(String exist) {
        this.exist = exist;
    }

    public String getIsBind() {
        return isBind;
    }

    public void setIsBind(String isBind) {
        this.isBind = isBind;
    }


    public String getMobile() {
        return mobile;
    }

    public void setIsMobile(String isMobile) {
        this.isMobile = isMobile;
    }

    public String getIsMobile() {
        return isMobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Calling equals on the literal means a missing flag (null) reads as false instead of
     * throwing.
     */
    public boolean isExist() {
        return "1".equals(exist);
    }

    public boolean isBind() {
        return "1".equals(isBind);
    }

    public boolean isMobile() {
        return "1".equals(isMobile);
    }


}
