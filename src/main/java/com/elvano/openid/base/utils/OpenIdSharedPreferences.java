/*
 * Reads and writes string values in a named, app-private SharedPreferences file.
 */
package com.elvano.openid.base.utils;

import android.content.Context;

public class OpenIdSharedPreferences {

    /**
     * 没有保存时为空串
     */
    public static String getSaveString(Context context, String spName, String key) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(key, "");
    }

    public static boolean createSaveString(Context context, String spName, String key, String value) {
        // commit writes synchronously and returns whether the write reached storage, so a call on
        // the main thread waits for the disk.
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
