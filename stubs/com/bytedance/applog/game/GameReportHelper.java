package com.bytedance.applog.game;

import android.util.Log;

/**
 * Stand-in for the ByteDance AppLog SDK's game events (not served by any registry): accepts the
 * calls and logs them under the tag "AppLog".
 */
public class GameReportHelper {

    public static void onEventRegister(String method, boolean success) {
        Log.d("AppLog", "onEventRegister " + method + " " + success);
    }

    public static void onEventLogin(String method, boolean success) {
        Log.d("AppLog", "onEventLogin " + method + " " + success);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean success, int amount) {
        Log.d("AppLog", "onEventPurchase " + type + " " + name + " " + id + " " + num + " " + channel
                + " " + currency + " " + success + " " + amount);
    }

    public static void onEventCreateGameRole(String roleId) {
        Log.d("AppLog", "onEventCreateGameRole " + roleId);
    }

    public static void onEventUpdateLevel(int level) {
        Log.d("AppLog", "onEventUpdateLevel " + level);
    }
}
