/*
 * Static helpers for app assets, time formatting and screen orientation. getCps reads a code from
 * the yz_cps asset once and caches it, readAssetText returns a whole asset as one string, and
 * formatTimestamp checks its input with isNumeric before parsing.
 */
package com.elvano.sdk.platform.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils2 {

    /**
     * Empty until getCps is given a context; after that it holds the asset's first line or "0",
     * and the asset is not read again.
     */
    private static String cpsCode = "";

    public static String getCps(Context context) {
        // A null context with nothing cached returns "" without reading.
        if (TextUtils.isEmpty(cpsCode) && null != context) {
            try {
                InputStreamReader ins = new InputStreamReader(context.getAssets().open("yz_cps"));
                BufferedReader reader = new BufferedReader(ins);
                cpsCode = reader.readLine();
                // An empty first line and a missing asset both yield "0".
                if (TextUtils.isEmpty(cpsCode)) {
                    cpsCode = "0";
                }
                reader.close();
                ins.close();
            } catch (Exception e) {
                cpsCode = "0";
            }
        }

        return cpsCode;
    }

    /**
     * 读取本地assets某文件中的内容
     */
    public static String readAssetText(Context context, String fileName) {
        // Lines are joined with no separator, so "a\nb" gives "ab". Reading stops at the end of the
        // file. A missing file or any read error returns what was collected so far, often "".
        StringBuffer buffer = new StringBuffer();
        try {
            InputStream is = context.getAssets().open(fileName);

            BufferedReader bf = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                buffer.append(line);
            }
            bf.close();
            is.close();
        } catch (Exception e) {
            //the file had not found, do nothing
        }

        return buffer.toString();
    }

    /**
     * 将秒级时间戳格式化为日期字符串，非数字时返回“未知错误”
     */
    public static String formatTimestamp(String timestamp) {
        if (isNumeric(timestamp)) {
            // Seconds are scaled to milliseconds, so "60" becomes 60000; a digit string beyond the
            // long range still passes isNumeric and makes parseLong throw.
            long lt = Long.parseLong(timestamp);
            lt = lt * 1000;
            //用Date的构造函数来创建一个日期对象,把毫秒转为时间
            Date date = new Date(lt);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
            return sdf.format(date);
        } else {
            return "未知错误";
        }
    }

    /**
     * Only API level 26 is skipped; on every other level the orientation request is applied.
     */
    public static void setRequestedOrientation(Activity context, int orientation) {
        if (null == context) {
            Logger.debug("AppUtils setRequestedOrientation context is null");
            return;
        } else if (Build.VERSION.SDK_INT == 26) {
            Logger.debug("AppUtils setRequestedOrientation SDK_VERSION is 26(8.0.0)");
            return;
        } else {
            context.setRequestedOrientation(orientation);
        }
    }

    public static boolean isNumeric(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        // Accepts digits with an optional leading minus only: "-12" passes, while "+12", "1.5" and
        // " 12" fail.
        return str.matches("-?\\d+");
    }
}
