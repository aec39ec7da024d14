/*
 * Mutable holder for a bound account's uuid, user name and bind state. The no-argument constructor
 * leaves both strings null and bind false until setters fill them; the three-argument constructor
 * sets all three at once.
 */
package com.elvano.sdk.platform.callback;

/**
 * 账号绑定信息
 */
public class BindInfo {
    private String uuid;
    private String userName;
    private boolean bind;

    public BindInfo() {
    }

    public BindInfo(String uuid, String userName, boolean bind) {
        this.uuid = uuid;
        this.userName = userName;
        this.bind = bind;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }
}
