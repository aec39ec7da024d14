/*
 * Static wrappers that write debug and error lines to Android's Log under the caller's tag.
 */
package com.prinodor.gnms.base;

import android.util.Log;

/**
 * 网络诊断日志
 */
public class GNMSLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
