/*
 * Runs on the UI thread after WeChat payment succeeds. It records the game order number from the
 * request params, reports the top-up event, then loads the params' success URL in the bridge's
 * WebView.
 */
package com.elvano.sdk.platform.module.web;

import android.app.Activity;

import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.login.PayManager;

class WechatSuccessTask implements Runnable {
    final WechatPayCallback callback;
    final Activity activity;

    WechatSuccessTask(WechatPayCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void run() {


        PayManager.setOutTradeNo(callback.params.getOutTradeNo());//记录自己的游戏内部订单
        EventReporter.reportTopup(activity, "完成微信充值", "wechatpaysuccess");
        callback.bridge.webView.loadUrl(callback.params.getSuccessUrl());
    }
}
