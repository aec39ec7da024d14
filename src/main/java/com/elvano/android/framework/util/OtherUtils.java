package com.elvano.android.framework.util;

import android.content.Context;
import android.webkit.WebSettings;

public class OtherUtils {

    /**
     * The default user agent of the system WebView.
     */
    public static String getUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }
}
