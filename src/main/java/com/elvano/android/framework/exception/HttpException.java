package com.elvano.android.framework.exception;

/**
 * A failed request: the HTTP status code, or 0 when no status was received. The message is never
 * null.
 */
public class HttpException extends Exception {

    private final int exceptionCode;

    public HttpException(int exceptionCode, String message, Throwable cause) {
        super(message != null ? message : "HTTP " + exceptionCode, cause);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
