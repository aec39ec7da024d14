/*
 * Stores the application context of whatever is passed to init, so no activity is held. The
 * context is null before init runs.
 */
package com.taltavel.yad.util;

import android.content.Context;

/**
 * 保存应用级 Context
 */
public class AppUtils {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
