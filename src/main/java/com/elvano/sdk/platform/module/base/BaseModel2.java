/*
 * Base for page modules, with empty lifecycle, result, permission and key callbacks, so a subclass
 * overrides only what it needs. openModel starts another SdkActivity page when getModel supplies a
 * class name, and copies any extras from getExtras.
 */
package com.elvano.sdk.platform.module.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.elvano.sdk.platform.SdkActivity;

/**
 * 模块的基类，生命周期等方法默认为空实现.
 */
public class BaseModel2 {
    /**
     * Must be assigned before openModel runs, because it is the launch context.
     */
    public SdkActivity activity;

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    protected String getModel() {
        return "";
    }

    protected Intent getExtras() {
        return null;
    }

    public void onRestart() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    /**
     * Launches only if a subclass returns a non-empty model name. getExtras is called twice, so an
     * override should return the same extras both times. The result is false on every path.
     */
    public boolean openModel() {
        String model = getModel();
        if (!TextUtils.isEmpty(model)) {
            Intent intent = new Intent(activity, SdkActivity.class);
            intent.putExtra("model", model);
            if (getExtras() != null) {
                intent.putExtras(getExtras());
            }
            activity.startActivity(intent);
        }
        return false;
    }

    public void onDestroy() {

    }
}
