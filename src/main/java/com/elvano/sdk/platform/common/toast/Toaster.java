/*
 * Wraps Toast.makeText and returns the toast without showing it; the caller must call show().
 */
package com.elvano.sdk.platform.common.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Plain system toasts.
 */
public class Toaster {

    public static Toast makeText(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
