/*
 * Runs on the UI thread: it records the order's out-trade number in PayManager and then loads the
 * given URL in the callback's WebView.
 */
package com.elvano.sdk.platform.login;

class AlipayResultRunnable implements Runnable {
    final AlipayWebCallback callback;
    final String url;

    AlipayResultRunnable(AlipayWebCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void run() {
        PayManager.setOutTradeNo(callback.payParams.getOutTradeNo());
        callback.webView.loadUrl(url);
    }
}
