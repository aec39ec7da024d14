// Stand-in for TapTap's update service TapUpdate (com.taptap.services.update), which no package
// registry serves. It knows of no newer version, so an update check ends as not taken.
package com.taptap.services.update;

import android.app.Activity;
import android.content.Context;

public class TapUpdate {

    public static void init(Context context, String clientId, String clientToken) {
    }

    public static void updateGame(Activity activity, TapUpdateCallback callback) {
        callback.onCancel();
    }
}
