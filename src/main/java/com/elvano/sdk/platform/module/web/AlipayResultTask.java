/*
 * Runs on the UI thread after a successful startAlipay. It records the game order number from the
 * payment params, then loads the success URL in the bridge's WebView.
 */
package com.elvano.sdk.platform.module.web;

import com.elvano.sdk.platform.login.PayManager;

class AlipayResultTask implements Runnable {
    final AlipayCallback callback;
    final String result;

    AlipayResultTask(AlipayCallback callback, String result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        PayManager.setOutTradeNo(callback.params.getOutTradeNo());//记录自己的游戏内部订单
        callback.bridge.webView.loadUrl(result);
    }
}
