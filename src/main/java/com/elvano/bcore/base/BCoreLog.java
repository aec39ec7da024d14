/*
 * Logs debug and info messages under the tag BCore; String.valueOf turns a null message into the
 * text "null" before it reaches Log.
 */
package com.elvano.bcore.base;

import android.util.Log;

/**
 * bcore 日志
 */
public class BCoreLog {

    private static final String TAG = "BCore";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
