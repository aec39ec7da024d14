/*
 * Thin static wrappers that pass a tag and message straight to android.util.Log at the verbose,
 * debug, info or warn level.
 */
package com.elvano.analysis;

import android.util.Log;

/**
 * 统计模块日志
 */
public class AnalysisLog {

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
