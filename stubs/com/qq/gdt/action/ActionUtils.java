package com.qq.gdt.action;

import android.util.Log;

/**
 * Stand-in for the Tencent GDT action SDK's event helpers (not served by any registry): accepts the
 * calls and logs them under the tag "GDTAction".
 */
public class ActionUtils {

    public static void onLogin(String method, boolean success) {
        Log.d("GDTAction", "onLogin " + method + " " + success);
    }

    public static void onRegister(String method, boolean success) {
        Log.d("GDTAction", "onRegister " + method + " " + success);
    }

    public static void onPurchase(String type, String name, String id, int num, String channel,
                                  String currency, int value, boolean success) {
        Log.d("GDTAction", "onPurchase " + type + " " + name + " " + id + " " + num + " " + channel
                + " " + currency + " " + value + " " + success);
    }

    public static void onCreateRole(String roleId) {
        Log.d("GDTAction", "onCreateRole " + roleId);
    }

    public static void onUpdateLevel(int level) {
        Log.d("GDTAction", "onUpdateLevel " + level);
    }

    public static void onQuestFinish(String id, String type, String name, int num, String desc, boolean success) {
        Log.d("GDTAction", "onQuestFinish " + id + " " + type + " " + name + " " + num + " " + desc + " " + success);
    }
}
