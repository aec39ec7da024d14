// Stand-in for the TapTap login SDK's AccessToken (com.taptap.sdk), which no package registry serves.
package com.taptap.sdk;

public class AccessToken {
    public String access_token;

    public AccessToken(String accessToken) {
        this.access_token = accessToken;
    }
}
