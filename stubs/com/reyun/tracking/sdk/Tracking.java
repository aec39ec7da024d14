package com.reyun.tracking.sdk;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the Reyun Tracking SDK (not served by any registry): accepts the calls and logs them
 * under the tag "Tracking".
 */
public class Tracking {

    public static void setDebugMode(boolean debug) {
        Log.d("Tracking", "setDebugMode " + debug);
    }

    public static void initWithKeyAndChannelId(Application application, InitParameters parameters) {
        Log.d("Tracking", "initWithKeyAndChannelId " + parameters.appKey + " " + parameters.channelId);
    }

    public static void setRegisterWithAccountID(String account) {
        Log.d("Tracking", "setRegisterWithAccountID " + account);
    }

    public static void setLoginSuccessBusiness(String account) {
        Log.d("Tracking", "setLoginSuccessBusiness " + account);
    }

    public static void setPayment(String orderId, String paymentType, String currency, int amount) {
        Log.d("Tracking", "setPayment " + orderId + " " + paymentType + " " + currency + " " + amount);
    }

    public static void setEvent(String event) {
        Log.d("Tracking", "setEvent " + event);
    }

    public static void exitSdk() {
        Log.d("Tracking", "exitSdk");
    }
}
