/*
 * Callback2 used when a web page starts an Alipay payment. On success it posts an
 * AlipayResultRunnable to the activity's UI thread, because a WebView may only be touched from
 * that thread, and the WebView then loads the returned URL. Errors fall through to the base
 * behaviour.
 */
package com.elvano.sdk.platform.login;

import android.app.Activity;
import android.webkit.WebView;

import com.elvano.sdk.platform.common.view.sendcode.Callback2;
import com.elvano.sdk.platform.entity.PayParams;

class AlipayWebCallback extends Callback2<String> {

    final Activity activity;
    final PayParams payParams;
    final WebView webView;

    AlipayWebCallback(Activity activity, PayParams payParams, WebView webView) {
        super();
        this.activity = activity;
        this.payParams = payParams;
        this.webView = webView;
    }

    @Override
    public void onErrorMessage(int statusCode, String msg) {
        super.onErrorMessage(statusCode, msg);
    }

    @Override
    public void onSuccess(String res) {
        activity.runOnUiThread(new AlipayResultRunnable(this, res));
    }
}
