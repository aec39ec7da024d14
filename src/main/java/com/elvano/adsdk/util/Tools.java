/*
 * Static Android helpers that share no state apart from sLayoutWidth, a layout width computed from
 * the first Context given and reused afterwards. The other methods read screen metrics, Build
 * fields, the package manager or SharedPreferences, or build view drawables, and return their
 * results directly.
 */
package com.elvano.adsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

import com.elvano.bcore.base.BCoreLog;

public class Tools {


    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Using the decor view's window token hides the keyboard without needing to know which
            // view holds focus.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }



    /**
     * Zero means not yet computed. Once set, the value stays fixed for the process, even if
     * orientation or display size later changes.
     */
    private static int sLayoutWidth;

    public static int getLayoutWidth(Context context) {
        if (sLayoutWidth <= 0) {
            //取屏幕短边的 5/6 作为布局宽度
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Using the shorter side makes the width the same in either orientation. For example,
            // a 1080x2340 screen gives 1080 * 5 / 6 = 900 pixels; multiplying before dividing
            // avoids losing the fraction early.
            sLayoutWidth = Math.min(dm.widthPixels, dm.heightPixels) * 5 / 6;
        }
        return sLayoutWidth;
    }

    /**
     * 按下响应Drawable(state_pressed)
     */
    public static StateListDrawable newSelector(Drawable normal, Drawable pressed) {
        // Only the pressed and normal states are set; focused and selected are omitted by passing
        // null.
        StateListDrawable bg = Tools.newSelector(normal, pressed, null, null);
        return bg;
    }

    private static StateListDrawable newSelector(Drawable normal, Drawable pressed, Drawable focused, Drawable selected) {
        StateListDrawable bg = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match, so the focused, pressed and
        // selected entries are added before the normal entries below.
        if (focused != null) {
            bg.addState(new int[]{android.R.attr.state_focused}, focused);
        }

        if (pressed != null) {
            bg.addState(new int[]{android.R.attr.state_pressed}, pressed);
        }
        if (selected != null) {
            bg.addState(new int[]{android.R.attr.state_selected}, selected);
        }

        //默认状态和可用状态都使用 normal
        if (normal != null) {
            // An empty state array matches any state, so this entry serves every state not matched
            // by an earlier entry.
            bg.addState(new int[0], normal);
            bg.addState(new int[]{android.R.attr.state_enabled}, normal);
        }
        return bg;
    }

    /**
     * 检测是否需要显示权限申请说明
     */
    public static boolean checkShow(Activity activity, String name) {
        // True when the user has denied the permission before without asking not to be prompted
        // again; false on a first request.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, name);
    }

    /**
     * 模拟器检测
     */
    public static boolean isSimulator(Context context) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("tel:1234567899"));
        intent.setAction("android.intent.action.DIAL");
        // Checks whether any installed activity can handle a dial intent, for the diagnostic log
        // below.
        boolean canCallPhone = intent.resolveActivity(context.getPackageManager()) != null;

        // Logs each heuristic on its own, so a positive result can be traced to the matching Build
        // field. The return below repeats the same checks joined with OR.
        BCoreLog.d("CommAdSDKOver isSimulator " +
                "{startsWith-generic:" + Build.FINGERPRINT.startsWith("generic") +
                "，contains-vbox:" + Build.FINGERPRINT.toLowerCase().contains("vbox") +
                "，contains-test-keys：" + Build.FINGERPRINT.toLowerCase().contains("test-keys") +
                "，contains-google_sdk" + Build.MODEL.contains("google_sdk") +
                "，contains-Emulator：" + Build.MODEL.contains("Emulator") +
                "，contains-MuMu" + Build.MODEL.contains("MuMu") +
                "，contains-virtual" + Build.MODEL.contains("virtual") +
                "，equalsIgnoreCase-android：" + Build.SERIAL.equalsIgnoreCase("android") +
                "，contains-Genymotion：" + Build.MANUFACTURER.contains("Genymotion") +
                "，startsWith-generic：" + (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) +
                "，equals-google_sdk：" + "google_sdk".equals(Build.PRODUCT) +
                "，canCallPhone：" + canCallPhone + "}");

        /**
         * 返回值为 true 时则表明是模拟器，反之是真机
         */
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("MuMu")//MuMu 模拟器
                || Build.MODEL.contains("virtual")
                || Build.SERIAL.equalsIgnoreCase("android")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    /**
     * 描述：使用sharepreference存储
     *
     * @param context 上下文
     * @param name    sharepreference文件名
     * @param key     如果需要key跟sharepreference存放值的对应
     * @param value   需要保存的值
     * @return 存放成功或者失败
     */
    public static boolean createSaveString(Context context, String name, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // commit writes synchronously and returns whether the write succeeded. MODE_PRIVATE limits
        // the file to this app.
        return sp.edit().putString(key, value).commit();
    }

    /**
     * 获取sharepreference保存的数据字符
     * @param context 上下文
     * @param name sharepreference文件名
     * @param key 对应存储数据的key
     * @return 返回sharepreference中保存的数据
     */
    public static String getSaveString(Context context, String name, String key){
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // A missing key returns an empty string rather than null, so callers cannot tell a stored
        // empty value from an absent one.
        return sp.getString(key, "");
    }

    /**
     * 描述：输入dp单位，返回px单位适应对应手机
     */
    public static int dpToPx(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel for non-negative values. For
        // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * scale + 0.5f);
    }
}
