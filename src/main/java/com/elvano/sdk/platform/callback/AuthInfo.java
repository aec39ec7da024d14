/*
 * Holds a token, uuid and login timestamp fixed at construction, and a guest flag that stays false
 * until setGuest(true) is called.
 */
package com.elvano.sdk.platform.callback;

/**
 * 登录成功后交给游戏的授权信息
 */
public class AuthInfo {
    private final String token;
    private final String uuid;
    /**
     * The login timestamp is kept as text and returned unchanged, with no parsing.
     */
    private final String loginTs;
    private boolean guest;

    public AuthInfo(String token, String uuid, String loginTs) {
        this.token = token;
        this.uuid = uuid;
        this.loginTs = loginTs;
    }

    public String getToken() {
        return token;
    }

    public String getUuid() {
        return uuid;
    }

    public String getLoginTs() {
        return loginTs;
    }

    public boolean isGuest() {
        return guest;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }
}
