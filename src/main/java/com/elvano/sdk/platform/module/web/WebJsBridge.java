/*
 * Exposes Java methods to page JavaScript, and WebModel registers an instance as the yzsdk object.
 * Payment calls parse a JSON request and start a PayManager flow; its callback later loads a
 * result page in the same WebView. Completion calls record an order number and report an event,
 * while closeWin and refresh hand control to WebPageClient. Methods marked @JavascriptInterface
 * are called on a WebView background thread, so the payment callbacks post their WebView work with
 * runOnUiThread.
 */
package com.elvano.sdk.platform.module.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.elvano.android.framework.JsonUtils;
import com.elvano.sdk.platform.common.toast.Toaster;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.entity.PayParams;
import com.elvano.sdk.platform.entity.WXPayParams;
import com.elvano.sdk.platform.login.PayManager;

class WebJsBridge {

    WebView webView;
    Context context;
    private WebPageClient controller;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public WebJsBridge(WebView webview, WebPageClient controller, Context activity) {
        webView = webview;
        context = activity;
        this.controller = controller;
    }

    /**
     * Does nothing when the JSON parses to null or the context is not an Activity. Parse or start
     * failures are caught and printed, so they never reach the page.
     */
    @JavascriptInterface
    public void alipay(String requestJson) {
        Logger.debug("alipay: " + requestJson);
        try {
            PayParams params = JsonUtils.parseObject(requestJson, PayParams.class);
            if (params != null && context instanceof Activity) {
                PayManager.startAlipay((Activity) context, params, new AlipayCallback(this, params));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as alipay, but with WXPayParams and a WechatPayCallback that loads the params'
     * success URL when payment succeeds.
     */
    @JavascriptInterface
    public void weixinPay(String requestJson) {
        Logger.debug("wxpay: " + requestJson);
        try {
            WXPayParams params = JsonUtils.parseObject(requestJson, WXPayParams.class);
            if (params != null && context instanceof Activity) {
                PayManager.startWxPay((Activity) context, params, new WechatPayCallback(this, params));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void closeWin() {
        controller.closeActivity(); 
    }

    @JavascriptInterface
    public void uPaySuccess(String outTradeNo) {
        PayManager.setOutTradeNo(outTradeNo);//自己游戏订单
        EventReporter.reportTopup(context, "U币支付完成", "ubpaysuccess");
    }

    @JavascriptInterface
    public void shenZhouPaySuccess(String outTradeNo) {
        PayManager.setOutTradeNo(outTradeNo);//自己游戏订单
        EventReporter.reportTopup(context, "神州付支付完成", "easyownpaysuccess");
    }

    @JavascriptInterface
    public void tel(String telText) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
            // NEW_TASK lets a non-Activity context start it, and a missing dialer is caught below.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telText));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void refresh() {
        controller.reloadFailedPage();
    }

    @JavascriptInterface
    public void shareUlink(String url) {
        try {
            EventReporter.reportFloat(context, "调用游恋分享", "ulinkshare");
            // The permission request runs one second after the save attempt below. A save that
            // fails for lack of storage access therefore shows the failure toast first, and the
            // prompt follows.
            new Handler().postDelayed(new ShareDelayTask(this), 1000);
            (DeviceUtils.saveImage(context, url)
                    ? Toaster.makeText(context.getApplicationContext(), "图片保存成功，请在相册查看！", Toast.LENGTH_SHORT) :
                    Toaster.makeText(context.getApplicationContext(), "图片保存失败，请同意读写权限再试！", Toast.LENGTH_SHORT)).show();
        } catch (Exception e) {
            Logger.debug("WebAppInterface shareUlink: " + e.getMessage());
        }
    }
}
