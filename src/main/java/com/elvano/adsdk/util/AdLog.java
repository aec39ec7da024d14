/*
 * Wraps android.util.Log debug and error calls, prefixing every tag with TAG and printing nothing
 * while isShowLog is false.
 */
package com.elvano.adsdk.util;

import android.util.Log;

public class AdLog {
    public static final String TAG = "CommAdSDKOver: ";
    public static boolean isShowLog = true;

    public static void d(String tag,String msg){
        if(isShowLog){
            Log.d(TAG +tag ,msg);
        }
    }

    public static void e(String tag,String msg){
        if(isShowLog){
            Log.e(TAG+tag,msg);
        }
    }
}
