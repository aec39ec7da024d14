/*
 * Writes a debug log line under the tag YAD, and only while HttpHelper.DEBUG is true.
 */
package com.taltavel.yad.util;

import android.util.Log;

import com.taltavel.yad.core.HttpHelper;

/**
 * 调试日志，仅在 HttpHelper.DEBUG 打开时输出
 */
public class DebugUtils {

    public static void println(String msg) {
        if (HttpHelper.DEBUG) {
            Log.d("YAD", msg);
        }
    }
}
