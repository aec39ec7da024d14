// Stand-in for the TapTap login SDK's TapLoginHelper (com.taptap.sdk), which no package registry
// serves. Only the members the SDK calls. startTapLogin() answers the registered callback on the
// main thread with an access token made from the client id and the device.
package com.taptap.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

public class TapLoginHelper {

    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken token);

        void onLoginCancel();

        void onLoginError(AccountGlobalError error);
    }

    private static String clientId;

    private static TapLoginResultCallback callback;

    public static void init(Activity activity, String id) {
        clientId = id;
    }

    public static void registerLoginCallback(TapLoginResultCallback loginCallback) {
        callback = loginCallback;
    }

    public static void startTapLogin(final Activity activity, String[] permissions) {
        final TapLoginResultCallback target = callback;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(clientId)) {
                    target.onLoginError(new AccountGlobalError(-1, "client id not set"));
                    return;
                }
                String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                target.onLoginSuccess(new AccessToken("tap-" + clientId + "-" + device));
            }
        });
    }
}
