package com.elvano.sdk.platform.common.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp/sp to px and screen sizes. The dp helpers go by several names in the callers; each name is
 * the same conversion. The scale helpers size a layout drawn for a 625 px wide screen.
 */
public class DensityUtil {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float dpToPxFloat(Context context, int dp) {
        return dp * metrics(context).density;
    }

    public static float dpToScaled(Context context, int dp) {
        return dpToPxFloat(context, dp);
    }

    public static float spToPx(Context context, float sp) {
        return sp * metrics(context).scaledDensity;
    }

    public static float pxToSp(Context context, float px) {
        return px / metrics(context).scaledDensity;
    }

    public static int toSp(Context context, int px) {
        return (int) (pxToSp(context, px) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getDisplayWidth(Context context) {
        return getScreenWidth(context);
    }

    /**
     * The width layouts are scaled against.
     */
    public static int getScreenSize(Context context) {
        return getScreenWidth(context);
    }

    public static int getScale(Context context) {
        return getScreenWidth(context);
    }

    public static int getLayoutUnit(Context context) {
        return getScreenWidth(context);
    }

    /**
     * A dialog spans the shorter side of the screen.
     */
    public static int getDialogWidth(Context context) {
        return Math.min(getScreenWidth(context), getScreenHeight(context));
    }

    public static int scaleToScreen(Context context, int value) {
        return value * getScreenWidth(context) / 625;
    }

    public static int scaleText(Context context, float value) {
        return (int) (value * getScreenWidth(context) / 625);
    }
}
