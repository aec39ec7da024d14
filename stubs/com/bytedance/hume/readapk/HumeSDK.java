package com.bytedance.hume.readapk;

import android.content.Context;

/**
 * Stand-in for the ByteDance Hume SDK, which reads a channel written into the APK (not served by
 * any registry): this build's APK carries no channel, so the channel is empty.
 */
public class HumeSDK {

    public static String getChannel(Context context) {
        return "";
    }

    public static String getVersion() {
        return "stand-in";
    }
}
