/*
 * Posted by WebJsBridge.shareUlink one second after its save attempt. It asks for storage
 * permission when the bridge's context is an Activity, and does nothing otherwise.
 */
package com.elvano.sdk.platform.module.web;

import android.app.Activity;

import com.elvano.sdk.platform.common.util.PermissionHelper;

class ShareDelayTask implements Runnable {
    final WebJsBridge bridge;

    ShareDelayTask(WebJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        if (bridge.context instanceof Activity) {
            PermissionHelper.requestStoragePermission((Activity) bridge.context);
        }
    }
}
