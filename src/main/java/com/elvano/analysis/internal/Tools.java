/*
 * Holds a single check that decides whether the statistics database may be placed on external
 * storage.
 */
package com.elvano.analysis.internal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

public class Tools {

    /**
     * 外部存储已挂载、可写且有写权限时，数据库才放到 SD 卡上（Android 10 起应用不能写外部存储根目录）
     */
    public static boolean canCacheDBInSDCard(Context context) {
        // All three conditions must hold: API level below 29, storage state mounted and
        // WRITE_EXTERNAL_STORAGE granted; on API 29 and above the result is always false.
        return Build.VERSION.SDK_INT < 29
                && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
