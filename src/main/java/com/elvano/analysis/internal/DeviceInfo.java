/*
 * Singleton that keeps the application context given by init and uses it to read the Android ID
 * from secure settings.
 */
package com.elvano.analysis.internal;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备信息，Context 由 AnalysisSDK.init 设置
 */
public class DeviceInfo {
    private static final DeviceInfo instance = new DeviceInfo();
    private Context context;

    public static DeviceInfo getInstance() {
        return instance;
    }

    public void init(Context context) {
        // The application context is kept, so the caller's own context, such as an Activity, is
        // not held by the singleton.
        this.context = context.getApplicationContext();
    }

    public String getAndroidId() {
        // Empty string both before init and when settings return null.
        String id = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
