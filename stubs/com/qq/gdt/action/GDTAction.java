package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Tencent GDT action SDK (not served by any registry): accepts the calls and logs
 * them under the tag "GDTAction".
 */
public class GDTAction {

    public static void init(Context context, String userActionSetId, String appSecretKey, String channel) {
        Log.d("GDTAction", "init " + userActionSetId + " " + channel);
    }

    public static void setUserUniqueId(String id) {
        Log.d("GDTAction", "setUserUniqueId " + id);
    }

    public static void logAction(String action) {
        Log.d("GDTAction", "logAction " + action);
    }
}
