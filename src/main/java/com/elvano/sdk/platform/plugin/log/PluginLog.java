/*
 * Static wrapper over android.util.Log that prefixes each tag with "plugin: " and logs a null
 * message as a fixed placeholder. verbose is switched by verboseEnabled, while debug, info, error
 * and warning are all switched by debugEnabled.
 */
package com.elvano.sdk.platform.plugin.log;

import android.util.Log;

public class PluginLog {
    private static String TAG = "plugin";
    public static boolean verboseEnabled = true;
    public static boolean debugEnabled = true;

    public PluginLog() {}

    public static void verbose(String s, String s1) {
        if (verboseEnabled) {
            // The tag is built on each call, so s = "WXPayActivity" gives "plugin: WXPayActivity".
            // A null message is logged as "msg is empty".
            Log.v((new StringBuilder()).append(TAG).append(": ").append(s).toString(), s1 == null? "msg is empty": s1);
        }
    }

    public static void debug(String s, String s1) {
        if (debugEnabled) {
            Log.d((new StringBuilder()).append(TAG).append(": ").append(s).toString(), s1 == null? "msg is empty": s1);
        }
    }

    public static void info(String s, String s1) {
        if (debugEnabled) {
            Log.i((new StringBuilder()).append(TAG).append(": ").append(s).toString(), s1 == null? "msg is empty": s1);
        }
    }

    public static void error(String s, String s1) {
        if (debugEnabled) {
            Log.e((new StringBuilder()).append(TAG).append(": ").append(s).toString(), s1 == null? "msg is empty": s1);
        }
    }

    public static void warning(String s, String s1) {
        if (debugEnabled) {
            Log.w((new StringBuilder()).append(TAG).append(": ").append(s).toString(), s1 == null? "msg is empty": s1);
        }
    }
}
