/*
 * Reads the screen width and height in pixels from the context's display metrics, storing each
 * value in Constants as well as returning it.
 */
package com.taltavel.yad.util;

import android.content.Context;

import com.taltavel.yad.core.Constants;

public class SystemUtils {

    public static int getScreenWidthPixel(Context context) {
        Constants.widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        return Constants.widthPixels;
    }

    public static int getScreenHeightPixel(Context context) {
        Constants.heightPixels = context.getResources().getDisplayMetrics().heightPixels;
        return Constants.heightPixels;
    }
}
