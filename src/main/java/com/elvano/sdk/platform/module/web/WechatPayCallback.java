/*
 * Handles the outcome of PayManager.startWxPay started by WebJsBridge.weixinPay. On error it hides
 * the progress indicator and shows the message as a toast. On success it posts WechatSuccessTask
 * to the UI thread, where the WebView may be touched.
 */
package com.elvano.sdk.platform.module.web;

import android.app.Activity;

import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.sendcode.Callback2;
import com.elvano.sdk.platform.entity.WXPayParams;

class WechatPayCallback extends Callback2<String> {
    final WebJsBridge bridge;
    final WXPayParams params;

    WechatPayCallback(WebJsBridge bridge, WXPayParams params) {
        this.bridge = bridge;
        this.params = params;
    }

    @Override
    public void onErrorMessage(int status, String message) {
        super.onErrorMessage(status, message);
        // The Activity casts hold because weixinPay starts payment only when the context is an
        // Activity.
        DeviceUtils.dismissProgress((Activity) bridge.context);
        ToastUtils.showToast(bridge.context, message);
    }

    @Override
    public void onSuccess(String outTradeNo) {
        Activity activity = (Activity) bridge.context;
        activity.runOnUiThread(new WechatSuccessTask(this, activity));

    }
}
