/*
 * Singleton that passes getShumeiId straight to OpenIdSDK, so the analysis package reaches it
 * through its own internal class.
 */
package com.elvano.analysis.internal;

import android.content.Context;

import com.elvano.openid.base.OpenIdSDK;

public class OpenIdUtils {
    private static final OpenIdUtils instance = new OpenIdUtils();

    public static OpenIdUtils getInstance() {
        return instance;
    }

    public String getShumeiId(Context context) {
        return OpenIdSDK.getInstance().getShumeiId(context);
    }
}
