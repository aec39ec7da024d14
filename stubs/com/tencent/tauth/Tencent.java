// Stand-in for QQ Connect's Tencent (com.tencent.tauth), which no package registry serves.
// Only the members the SDK calls. login() answers on the main thread with an access token made
// from the app id and the device, as QQ's reply would carry one.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private static boolean permissionGranted;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    /**
     * The reply already went to the listener in login(); nothing is left to deliver.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public int login(final Activity activity, String scope, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!permissionGranted) {
                    listener.onError(new UiError(-6, "permission not granted", null));
                    return;
                }
                String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                JSONObject reply = new JSONObject();
                try {
                    reply.put("access_token", "qq-" + appId + "-" + device);
                    reply.put("openid", device);
                } catch (JSONException e) {
                    listener.onError(new UiError(-1, e.getMessage(), null));
                    return;
                }
                listener.onComplete(reply);
            }
        });
        return 0;
    }
}
