/*
 * Singleton that makes an activity's window full screen. On API 28 and later it also sets the
 * cutout mode so content extends into the display cutout along the short edges. On older versions
 * only the full-screen flag is applied.
 */
package com.mellerel.bcore.platform.internal.common.screenutil;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * 刘海屏管理：让页面绘制到刘海区域
 */
public class NotchScreenManager {

    private static final NotchScreenManager INSTANCE = new NotchScreenManager();

    public static NotchScreenManager getInstance() {
        return INSTANCE;
    }

    public void setDisplayInNotch(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }
}
