/*
 * Hides the soft keyboard by delegating to DeviceUtils.hideSoftInput.
 */
package com.elvano.sdk.platform.common.util;

import android.app.Activity;

public class InputUtils {

    public static void hideSoftInput(Activity activity) {
        DeviceUtils.hideSoftInput(activity);
    }
}
