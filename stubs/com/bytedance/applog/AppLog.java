package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the ByteDance AppLog SDK (not served by any registry): accepts the calls and logs
 * them under the tag "AppLog", also to the logger the app set.
 */
public class AppLog {
    private static InitConfig config;

    static void log(String msg) {
        Log.d("AppLog", msg);
        if (config != null && config.logger != null) {
            config.logger.log(msg, null);
        }
    }

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        log("init appId=" + initConfig.appId + " channel=" + initConfig.channel);
    }

    public static void setUserUniqueID(String id) {
        log("setUserUniqueID " + id);
    }

    public static void onResume(Activity activity) {
        log("onResume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        log("onPause " + activity.getClass().getSimpleName());
    }

    public static void onEventV3(String event, JSONObject params) {
        log("onEventV3 " + event + " " + params);
    }
}
