/*
 * Handles the outcome of a startAlipay call made by WebJsBridge.alipay: errors go to Callback2
 * unchanged, and a success URL is passed to AlipayResultTask on the UI thread.
 */
package com.elvano.sdk.platform.module.web;

import android.app.Activity;

import com.elvano.sdk.platform.common.view.sendcode.Callback2;
import com.elvano.sdk.platform.entity.PayParams;

class AlipayCallback extends Callback2<String> {
    final WebJsBridge bridge;
    final PayParams params;

    AlipayCallback(WebJsBridge bridge, PayParams params) {
        this.bridge = bridge;
        this.params = params;
    }

    @Override
    public void onErrorMessage(int status, String message) {
        super.onErrorMessage(status, message);
    }

    @Override
    public void onSuccess(String successUrl) {

        ((Activity) bridge.context).runOnUiThread(new AlipayResultTask(this, successUrl));
    }
}
