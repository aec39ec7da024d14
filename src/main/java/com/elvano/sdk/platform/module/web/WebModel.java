/*
 * Drives the web page of an SdkActivity. The constructor reads the intent extras, builds the page
 * container and its WebPageClient, configures the WebView, registers WebJsBridge, optionally
 * clears cookies and loads the start URL. The left and right title-bar buttons go through the two
 * listener objects held here. These are handed to both WebPageClient and the container, so setting
 * a button on them changes what a tap does. Activity callbacks forward results to PayManager and
 * SdkWebChromeClient, and destruction marks the pay flow finished.
 */
package com.elvano.sdk.platform.module.web;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elvano.android.framework.util.OtherUtils;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.login.PayManager;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.plugin.PluginHandler;
import com.elvano.sdk.platform.module.web.control.WebPageControl;

import java.util.HashMap;

public class WebModel extends BaseModel2 {
    WebView webView;
    private WebJsBridge jsBridge;
    private SdkWebChromeClient chromeClient;
    private WebPageClient webController;
    private WebPageControl webContainer;
    private final String telScheme = "tel";
    /**
     * Only downloads whose URL ends in .apk go to PluginHandler, and only while an activity is
     * attached. A URL ending in .apk?v=2, like any other, falls through to the error log.
     */
    private class DownloadHandler implements DownloadListener {


        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Logger.info("onDownloadStart " + url + "|" + userAgent + "|" + contentDisposition + "|" + mimetype + "|" + contentLength);
            if (activity != null && url != null && url.endsWith(".apk")) {
                PluginHandler.getInstance().downloadApk(activity, url);
                return;
            }
            Logger.error("param is null,so can not download apk " + activity);
        }
    }
    private WebDialog dialog;

    private LeftButtonListener leftListener = new LeftButtonListener();
    private RightButtonListener rightListener = new RightButtonListener();

    /**
     * Closes the page straight away unless the current LeftButton asks for confirmation. In that
     * case the shared WebDialog is shown, and its confirm button does the closing.
     */
    public class LeftButtonListener implements View.OnClickListener {
        private LeftButton leftButton;
        public LeftButtonListener() {
        }

        public LeftButtonListener(LeftButton leftButton) {
            this.leftButton = leftButton;
        }

        public void setLeftButton(LeftButton leftButton) {
            this.leftButton = leftButton;
        }

        public boolean needsConfirm(){
            return leftButton !=null && leftButton.needConfirm();
        }
        @Override
        public void onClick(View v) {
            if(needsConfirm()){
                showConfirmDialog(leftButton.getCloseTitle(), leftButton.getCloseMessage());
            }else{
                activity.finish();
            }
        }
    }

    private View.OnClickListener clickListener =new GoBackListener(WebModel.this);

    public class RightButtonListener implements View.OnClickListener {
        private RightButton rightButton;
        
        public RightButtonListener() {
        }

        public RightButtonListener(RightButton rightButton) {
            this.rightButton = rightButton;
        }

        public void setRightButton(RightButton rightButton) {
            this.rightButton = rightButton;
        }
        
        @Override
        public void onClick(View v) {
            if (rightButton == null) return;

            // A local action must split on ':' into exactly three parts with tel in the middle.
            // For fn:tel:123 the parts are fn, tel and 123, so 123 is dialed; any other local
            // action is ignored.
            if (rightButton.isLocalFunction()) {
                String[] temp = rightButton.getAction().split(":");
                if (temp != null && temp.length == 3 && telScheme.equals(temp[1])) {
                    jsBridge.tel(temp[2]);
                }
            } else {
            	// A non-local action is treated as a URL to load in this WebView, after a
            	// recharge-record event is reported. An empty action does nothing.
            	if(!TextUtils.isEmpty(rightButton.getAction())) {
            		Logger.debug("getAction :" + rightButton.getAction());
            		EventReporter.reportTopup(activity, "查询充值记录", "record");
                    SdkManager.getInstance().melleRelReport("y_a_pay_record", "查询充值记录", "", new HashMap<>());
            		webView.loadUrl(rightButton.getAction());
            	}
            }
        }
    }

    public WebModel(SdkActivity activity, Intent intent) {
        this.activity = activity;
        // The extras read are: is_need_full_screen for the container, WebType as the page client's
        // title, url as the start page, and hide, whose value must equal the string hide to hide
        // the title bar.
        boolean hideTitle = intent.getBooleanExtra("is_need_full_screen", false);
        String title = intent.getStringExtra("WebType");
        webContainer= ViewFactory.getInstance().createWebView(activity,hideTitle);
        activity.setContentView((View) webContainer);

        webController = new WebPageClient(this.activity, webContainer, title);
        webController.setLeftButtonListener(leftListener);
        webController.setRightButtonListener(rightListener);
        webView = webContainer.getWebView();
        chromeClient =  new SdkWebChromeClient(activity);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        String userAgent = OtherUtils.getUserAgent(activity);
        webSettings.setUserAgentString(userAgent.replaceAll("Linux", "IOS") + " yzsdk/android");

        webSettings.setUseWideViewPort(true); //打开页面时， 自适应屏幕
        webSettings.setLoadWithOverviewMode(true); //打开页面时， 自适应屏幕
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(true);
        CookieManager.getInstance().setAcceptCookie(true);
        // enable multiple windows
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        // bind object
        jsBridge = new WebJsBridge(webView, webController, activity);
        // Registered before the first loadUrl so the start page already sees the yzsdk object,
        // since WebView attaches added interfaces on the next page load.
        webView.addJavascriptInterface(jsBridge, "yzsdk");
        webView.setWebViewClient(webController);
        webView.setWebChromeClient(chromeClient);
        webView.setDownloadListener(new DownloadHandler());
        String url = intent.getStringExtra("url");
        // Cookies are wiped before the first load only for URLs containing ulink. API 21 and later
        // flush through CookieManager, while older releases sync through CookieSyncManager.
        if(url.contains("ulink")){//针对ulink禁用cookie
            CookieManager cm = CookieManager.getInstance();
            if (Build.VERSION.SDK_INT >= 21) {
                cm.removeSessionCookies(null);
                cm.removeAllCookie();
                cm.flush();
            } else {
                cm.removeAllCookie();
                CookieSyncManager.getInstance().sync();
            }
        }
        webView.loadUrl(url);
        Logger.error("result url=" + url);

        boolean isHideTitle = "hide".equals(intent.getStringExtra("hide"));
        if (isHideTitle) {
            webContainer.hideTitleBar();
        } 
        webContainer.setClickListeners(leftListener,clickListener);
        webContainer.setClickListener(rightListener);
    }

    private void showConfirmDialog(String title, String message) {
        // One dialog is created lazily and reused. Its button texts are set once, while the title
        // and message are replaced on every call.
        if (dialog == null) {
            dialog = new WebDialog(activity);
            dialog.setButtons("取消", "确定");
        }
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to PayManager first, then to the chrome client when one exists.
        PayManager.onWxPayResult(requestCode, resultCode, data);
        if (null != chromeClient) {
            Logger.error("result mWebChrome != null");
            chromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the pay flow finished when this model is destroyed, in addition to the dialog's
        // exit path.
        PayManager.notifyPayFinished();
    }

    @Override
    public void onPause() {
        Logger.debug("result onPause");
    }

    @Override
    public boolean openModel() {
        return webContainer.performLeftClick();
    }


}
