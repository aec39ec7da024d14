/*
 * Starts the scan screen by launching SdkActivity with the capture model's class name. The result
 * returns to the caller's onActivityResult under REQUEST_CODE_CAPTURE (256).
 */
package com.elvano.sdk.platform.third;

import android.app.Activity;
import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;

/**
 * 扫一扫启动类
 */
public class CaptureLauncher {

    /**
     * 启动扫一扫的请求码
     */
    public static final int REQUEST_CODE_CAPTURE = 0x100;

    /**
     * 启动扫一扫的方法
     */
    public static final void startCapture(Activity activity) {
        Intent intent = new Intent(activity.getApplicationContext(), SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.platform.third.zxing.activity.CaptureModel");
        // SINGLE_TOP reuses an SdkActivity that is already on top instead of stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("theme_dialog", false);
        activity.startActivityForResult(intent, REQUEST_CODE_CAPTURE);
    }
}
