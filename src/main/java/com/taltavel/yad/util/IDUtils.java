/*
 * Reads device and attribution identifiers and stores each one in a matching static field of
 * Constants before returning it, so every getter both refreshes and returns the shared copy.
 * Hardware and OS values come from Build and the Android ID from Settings.Secure. The IMEI comes
 * from TelephonyManager through the application context held by AppUtils. The OAID, yzId and
 * fingerprint ID come from SharedPreferences files written by other code, through saved. The Hw
 * getters ignore their context and only return what Constants already holds.
 */
package com.taltavel.yad.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

import com.taltavel.yad.core.Config;
import com.taltavel.yad.core.Constants;

/**
 * 设备与归因标识。OAID、游族 ID、指纹 ID 读取其它模块保存的值，没有时为空串
 */
public class IDUtils {

    public static String getPackageName(Context context) {
        Constants.PackageName = context.getPackageName();
        return Constants.PackageName;
    }

    /**
     * 没有读取权限（Android 10 起普通应用均无）时为空串
     */
    public static String getIMEI() {
        try {
            // A missing permission makes getImei throw a SecurityException, and the catch turns
            // that, like a null manager, into an empty IMEI.
            TelephonyManager tm = (TelephonyManager) AppUtils.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getImei();
            Constants.IMEI = imei == null ? "" : imei;
        } catch (Exception e) {
            Constants.IMEI = "";
        }
        return Constants.IMEI;
    }

    public static String getAndroidID() {
        String id = Settings.Secure.getString(AppUtils.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null Android ID is stored as an empty string, so Constants.AndroidID is non-null after
        // this call.
        Constants.AndroidID = id == null ? "" : id;
        return Constants.AndroidID;
    }

    public static String getMODEL() {
        Constants.MODEL = Build.MODEL;
        return Constants.MODEL;
    }

    public static String getOSVersionInfo() {
        Constants.OSVersionInfo = Build.VERSION.RELEASE;
        return Constants.OSVersionInfo;
    }

    public static String getDEVICE() {
        Constants.DEVICE = Build.DEVICE;
        return Constants.DEVICE;
    }

    public static String getMANUFACTURER() {
        Constants.MANUFACTURER = Build.MANUFACTURER;
        return Constants.MANUFACTURER;
    }

    /**
     * 广告插件获取到的 OAID
     */
    public static String getOaid(Context context) {
        Constants.Oaid = saved(context, Config.YZ_OAID_SP_PATH, Config.YZID_OAID);
        return Constants.Oaid;
    }

    public static String getYzId(Context context) {
        Constants.yzId = saved(context, Config.YZID_SP_PATH, Config.YZID_DATE);
        return Constants.yzId;
    }

    public static String getFingerprintId(Context context) {
        Constants.fingerprintId = saved(context, Config.FINGERPRINT_SP_PATH, Config.KEY_FINGERPRINT_ID);
        return Constants.fingerprintId;
    }

    public static String getWebUserAgent(Context context) {
        try {
            // Any exception from the WebView user-agent lookup leaves the user agent as an empty
            // string.
            Constants.WebUserAgent = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            Constants.WebUserAgent = "";
        }
        return Constants.WebUserAgent;
    }

    /*
     * 华为应用市场的归因参数：本应用未接入华为的安装来源查询，均为空串
     */
    public static String getHwEnterAgTime(Context context) {
        return Constants.hwEnterAgTime;
    }

    public static String getHwInstalledFinishTime(Context context) {
        return Constants.hwInstalledFinishTime;
    }

    public static String getHwStartDownloadTime(Context context) {
        return Constants.hwStartDownloadTime;
    }

    public static String getHwTrackid(Context context) {
        return Constants.hwTrackid;
    }

    public static String getHwReferrerEx(Context context) {
        return Constants.hwReferrerEx;
    }

    /**
     * Looks up key in the private preferences file spName and gives an empty string when nothing
     * was stored under that key.
     */
    private static String saved(Context context, String spName, String key) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(key, "");
    }
}
