/*
 * Provides the base for screens hosted in AdSdkActivity. Every lifecycle, result and permission
 * callback is an empty hook for subclasses to override. Back handling can relaunch the activity on
 * another model, named by getBackModel and carrying the extras from getBackData.
 */
package com.elvano.adsdk.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.elvano.adsdk.AdSdkActivity;

public class BaseModel<T> {

    protected AdSdkActivity mSdkActivity;

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Starts a new AdSdkActivity only when getBackModel returns a non-empty name, so mSdkActivity
     * must be set by then. It returns true whether or not a launch happened.
     */
    public boolean onBackPressed() {
        String model = getBackModel();
        if (!TextUtils.isEmpty(model)) {
            Intent intent = new Intent(mSdkActivity, AdSdkActivity.class);
            intent.putExtra("model", model);
            if (getBackData() != null) {
                intent.putExtras(getBackData());
            }
            mSdkActivity.startActivity(intent);
        }
        return true;
    }

    protected String getBackModel() {
        return "";
    }

    protected Intent getBackData() {
        return null;
    }
}
