package com.elvano.sdk.platform.common.util;

import android.content.Context;

public class AppInfoUtil {

    /**
     * The app's label as the launcher shows it.
     */
    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
