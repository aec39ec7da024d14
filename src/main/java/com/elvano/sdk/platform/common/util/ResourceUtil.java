/*
 * Looks up Android resource IDs by name at run time, one public method per resource type, and all
 * of them delegate to getResourceId; a name with no match yields 0 rather than an exception.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;

public class ResourceUtil {

    public static int getLayoutId(Context context, String name) {
        return getResourceId(context, "layout", name);
    }

    /**
     * Uses the host application's package name as the default package, so callers pass bare names
     * without a package prefix.
     */
    private static int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getApplicationInfo().packageName);
    }

    public static int getDrawableId(Context context, String name) {
        return getResourceId(context, "drawable", name);
    }

    public static int getColorId(Context context, String name) {
        return getResourceId(context, "color", name);
    }

    public static int getStyleId(Context context, String name) {
        return getResourceId(context, "style", name);
    }

    public static int getRawId(Context context, String name) {
        return getResourceId(context, "raw", name);
    }

}
