/*
 * Runs a READ_PHONE_STATE prompt inside AdSdkActivity by showing a PerSDCardLayout and wiring its
 * two buttons. The left button finishes with RESULT_OK. The right one either finishes with code
 * 8919 or opens this app's settings page, depending on Tools.checkShow. On API 23 and above, each
 * onResume relabels that button and finishes with code 200 once the permission is granted, which
 * covers the return from settings.
 */
package com.elvano.adsdk.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.elvano.adsdk.AdSdkActivity;
import com.elvano.adsdk.util.AdLog;
import com.elvano.adsdk.util.Tools;

public class PerSDCardModel extends BaseModel {

    private String TAG = PerSDCardModel.class.getName();
    private PerSDCardLayout layout;

    public PerSDCardModel(AdSdkActivity activity, Intent intent) {
        layout = new PerSDCardLayout(activity);
        this.mSdkActivity = activity;
        // When Tools.checkShow returns false, the right button reads as going to settings,
        // matching the branch mDefineListener takes.
        if (!Tools.checkShow(mSdkActivity, Manifest.permission.READ_PHONE_STATE)) {
            layout.setCancelText("前往设置");
        }
        mSdkActivity.setContentView(layout);
        AdLog.d(TAG, "PerSDCardModel");
        // Field initializers run before this constructor body, so both listener fields are already
        // set here.
        layout.setExitGameListener(mExitGameListener);
        layout.setDefineListener(mDefineListener);
    }

    @Override
    public boolean onBackPressed() {
        // Returns false instead of the base behaviour, which returns true and may relaunch another
        // model.
        return false;
    }

    @Override
    public void onResume() {
        AdLog.d(TAG, "onResume");
        super.onResume();
        // checkSelfPermission exists only from API 23, so older versions skip both checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mSdkActivity != null) {
                if (!Tools.checkShow(mSdkActivity, Manifest.permission.READ_PHONE_STATE)) {
                    if (layout != null)
                        layout.setCancelText("前往设置");
                }
                if (mSdkActivity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    AdLog.d(TAG, "已获得 READ_PHONE_STATE 权限");
                    mSdkActivity.setResult(200);
                    mSdkActivity.finish();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        AdLog.d(TAG, "onDestroy");
        super.onDestroy();
    }

    View.OnClickListener mExitGameListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AdLog.d(TAG, "mExitGameListener");
            mSdkActivity.setResult(Activity.RESULT_OK);
            mSdkActivity.finish();
        }
    };

    View.OnClickListener mDefineListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AdLog.d(TAG, "mDefineListener");
            if (Tools.checkShow(mSdkActivity, Manifest.permission.READ_PHONE_STATE)) {
                mSdkActivity.setResult(8919);
                mSdkActivity.finish();
            } else {
                Intent intent = new Intent();
                try {
                    // Opens the app details settings page for this package. An exception, such as
                    // ActivityNotFoundException, is caught and printed, so the screen stays open.
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", mSdkActivity.getPackageName(), null));
                    mSdkActivity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
