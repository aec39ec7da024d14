package com.kwai.monitor.log;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Kuaishou Turbo SDK (not served by any registry): accepts the calls and logs
 * them under the tag "TurboAgent".
 */
public class TurboAgent {

    public static void init(TurboConfig config) {
        Log.d("TurboAgent", "init " + config.appId + " " + config.appName + " " + config.appChannel + " debug=" + config.enableDebug);
    }

    public static void onAppActive() {
        Log.d("TurboAgent", "onAppActive");
    }

    public static void onRegister() {
        Log.d("TurboAgent", "onRegister");
    }

    public static void onPay(double amount) {
        Log.d("TurboAgent", "onPay " + amount);
    }

    public static void onGameConsumption(double amount) {
        Log.d("TurboAgent", "onGameConsumption " + amount);
    }

    public static void onGameCreateRole(String roleId) {
        Log.d("TurboAgent", "onGameCreateRole " + roleId);
    }

    public static void onGameUpgradeRole(int level) {
        Log.d("TurboAgent", "onGameUpgradeRole " + level);
    }

    public static void onPageResume(Activity activity) {
        Log.d("TurboAgent", "onPageResume " + activity.getClass().getSimpleName());
    }

    public static void onPagePause(Activity activity) {
        Log.d("TurboAgent", "onPagePause " + activity.getClass().getSimpleName());
    }
}
