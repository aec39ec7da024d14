// Stand-in for the TapTap login SDK's AccountGlobalError (com.taptap.sdk), which no package
// registry serves.
package com.taptap.sdk;

public class AccountGlobalError {
    private final int code;
    private final String message;

    public AccountGlobalError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
