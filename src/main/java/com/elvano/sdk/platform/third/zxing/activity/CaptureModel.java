/*
 * Decides at construction whether the scanner view can be built at once or must wait for a runtime
 * camera grant, and builds it from onRequestPermissionsResult once the grant arrives. The host
 * must forward permission results here for the second path to work.
 */
package com.elvano.sdk.platform.third.zxing.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;

/**
 * 扫一扫：opened by CaptureLauncher. Shows the scanner once the camera may be used; without the
 * permission the page closes with no result.
 */
public class CaptureModel extends BaseModel2 {
    static final int REQUEST_CAMERA = 1;

    public CaptureModel(SdkActivity activity, Intent intent) {
        this.activity = activity;
        // Below API 23 permissions are granted at install, so the view is built straight away.
        if (Build.VERSION.SDK_INT >= 23
                && activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        } else {
            ViewFactory.getInstance().createZxingView(activity);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are left alone.
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // An empty result array, as on an interrupted request, counts as a denial and finishes the
        // activity.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ViewFactory.getInstance().createZxingView(activity);
        } else {
            activity.finish();
        }
    }
}
