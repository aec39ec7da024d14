package com.gism.sdk;

import android.util.Log;

import com.gism.sdk.event.CustomGismEvent;

/**
 * Stand-in for the UC Gism SDK (not served by any registry): accepts the calls and logs them under
 * the tag "GismSDK".
 */
public class GismSDK {

    public static void debug() {
        Log.d("GismSDK", "debug");
    }

    public static void init(GismConfig config) {
        Log.d("GismSDK", "init " + config.appId + " " + config.appName + " " + config.appChannel);
    }

    public static void onEvent(CustomGismEvent event) {
        Log.d("GismSDK", "onEvent " + event);
    }

    public static void onLaunchApp() {
        Log.d("GismSDK", "onLaunchApp");
    }

    public static void onExitApp() {
        Log.d("GismSDK", "onExitApp");
    }
}
