// Stand-in for MobTech's VerifyException (cn.fly.verify.common.exception), which no package
// registry serves.
package cn.fly.verify.common.exception;

public class VerifyException extends Exception {
    private final int code;

    public VerifyException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
