/*
 * Reads install and channel identifiers. The CPS id is cached in Constants.CpsId and reread only
 * on request. The no-argument form and getJrttCpsId use the context saved in AppUtils, so
 * AppUtils.init must run first. The GDT and KuaiShou ids are constants.
 */
package com.taltavel.yad.util;

import android.content.Context;
import android.text.TextUtils;

import com.taltavel.yad.core.Constants;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 渠道号：联运 CPS 取 assets 中 yz_cps 的第一行，头条渠道取 Hume SDK 保存的渠道
 */
public class CPSIDUtils {

    /**
     * 首次安装时间（秒）
     */
    public static String getInstallAt(Context context) {
        try {
            // firstInstallTime is in milliseconds, so dividing by 1000 gives seconds. Any lookup
            // error gives "".
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime / 1000);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * reload 为 true 或尚未读取时重新读取 yz_cps，没有时为 "0"
     */
    public static String getCpsId(Context context, boolean reload) {
        if (reload || TextUtils.isEmpty(Constants.CpsId)) {
            String cps = "";
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("yz_cps")));
                // Only the first line is used. A missing file or read error leaves cps empty.
                cps = reader.readLine();
                reader.close();
            } catch (Exception e) {
                DebugUtils.println("yz_cps: " + e);
            }
            // An empty file gives "0", which is non-empty, so it is not reread without reload.
            // Whitespace around the id is trimmed.
            Constants.CpsId = TextUtils.isEmpty(cps) ? "0" : cps.trim();
        }
        return Constants.CpsId;
    }

    public static String getCpsId() {
        return getCpsId(AppUtils.getAppContext(), false);
    }

    public static int getGdtCpsId() {
        return 0;
    }

    /**
     * JrttImplAd 保存在 HUME_SDK_SP 中的 Hume 渠道号，没有时为 0
     */
    public static int getJrttCpsId() {
        // A missing or non-numeric value gives 0; for example, "123" gives 123.
        String channel = AppUtils.getAppContext().getSharedPreferences("HUME_SDK_SP", Context.MODE_PRIVATE).getString("humeSDKChannel", "");
        try {
            return Integer.parseInt(channel);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getKuaiShouCpsId() {
        return "0";
    }
}
