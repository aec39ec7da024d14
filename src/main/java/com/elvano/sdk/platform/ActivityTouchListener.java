/*
 * Sends every touch on the view it is attached to, the decor view in SdkActivity, to
 * DeviceUtils.handleTouch and consumes the event.
 */
package com.elvano.sdk.platform;

import android.view.MotionEvent;
import android.view.View;

import com.elvano.sdk.platform.common.util.DeviceUtils;

/**
 * 自定义activity触摸事件
 */
class ActivityTouchListener implements View.OnTouchListener {
    final SdkActivity activity;

    ActivityTouchListener(SdkActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        DeviceUtils.handleTouch(activity);
        // Returning true marks the event consumed, so the view does no further handling of it.
        return true;
    }
}
