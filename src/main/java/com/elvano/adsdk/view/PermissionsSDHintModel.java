/*
 * Shows a PermissionsHintSDLayout in AdSdkActivity. Confirming finishes the activity with result
 * code 405, and back presses return false instead of running the base relaunch logic.
 */
package com.elvano.adsdk.view;

import android.content.Intent;
import android.view.View;

import com.elvano.adsdk.AdSdkActivity;

public class PermissionsSDHintModel extends BaseModel {

    public PermissionsSDHintModel(AdSdkActivity activity, Intent intent) {
        // Must be set here because mConfirmListener reads it when clicked.
        this.mSdkActivity = activity;
        PermissionsHintSDLayout mHintLayout = new PermissionsHintSDLayout(activity);
        mSdkActivity.setContentView(mHintLayout);
        mHintLayout.setConfirmListener(mConfirmListener);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    View.OnClickListener mConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mSdkActivity.setResult(405);
            mSdkActivity.finish();
        }
    };
}
