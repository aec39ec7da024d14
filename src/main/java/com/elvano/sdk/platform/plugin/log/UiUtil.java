/*
 * Display helpers: a dialog width derived from the screen and cached in a static, and loading of a
 * Drawable from the app's assets.
 */
package com.elvano.sdk.platform.plugin.log;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;

public class UiUtil {
    public UiUtil() {
    }

    private static int dialogWidth = 0;

    public static int getDialogWidth(Context context) {
        // The width is cached after the first positive result. Using the shorter side keeps it
        // orientation-independent: 1080x1920 gives 1080 * 5 / 6 = 900.
        if (dialogWidth <= 0) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            int min = Math.min(width, height);
            dialogWidth = min * 5 / 6;
        }

        return dialogWidth;
    }

    public static Drawable loadDrawableFromAssets(Context context, String path) {

        Drawable drawable;
        // The stream is closed automatically, and any IOException returns null to the caller.
        try (InputStream is = context.getAssets().open(path)) {
            drawable = Drawable.createFromResourceStream(context.getResources(), null, is, path);
        } catch (IOException e) {
            e.printStackTrace();
            drawable = null;
        }
        return drawable;
    }
}
