package com.ishumei.smantifraud;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the Shumei anti-fraud SDK (not served by any registry): collects and uploads
 * nothing; once created, it answers the device id callback with an id made from the device's build
 * fingerprint and Android id.
 */
public class SmAntiFraud {
    private static Context appContext;

    public static class SmOption {
        String appId;

        public void setOrganization(String organization) {
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setArea(String area) {
        }

        public void setUrl(String url) {
        }

        public void setConfUrl(String confUrl) {
        }

        public void setPublicKey(String publicKey) {
        }

        public void setNotCollect(Set<String> notCollect) {
        }
    }

    public interface IServerSmidCallback {
        void onSuccess(String deviceId);

        void onError(int error);
    }

    public static void create(Context context, SmOption option) {
        appContext = context.getApplicationContext();
        Log.d("SmAntiFraud", "create appId=" + option.appId);
    }

    public static void registerServerIdCallback(IServerSmidCallback callback) {
        if (appContext == null) {
            callback.onError(-1);
            return;
        }
        String androidId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        callback.onSuccess("sm" + UUID.nameUUIDFromBytes(("shumei/" + Build.FINGERPRINT + "/" + androidId).getBytes()).toString().replace("-", ""));
    }

    public static String getSDKVersion() {
        return "stand-in";
    }
}
