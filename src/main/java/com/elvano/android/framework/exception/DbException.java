/*
 * Checked exception that wraps a database failure; it carries only the cause, so its message is
 * the cause's toString().
 */
package com.elvano.android.framework.exception;

public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}
