/*
 * Drives the account-deletion details screen from WebView callbacks, acting on the detailsView and
 * webView held by the shared model. Each page start turns loading on. Each finished page turns
 * loading off and shows the content. A main-frame error loads a bundled asset page in place of the
 * failed one.
 */
package com.elvano.sdk.platform.module.login;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Toggles the loading state around page loads and swaps in a bundled page on a main-frame load error.
 */
class AccountDeleteWebViewClient extends WebViewClient {
    final AccountDeleteDetailsModel model;

    AccountDeleteWebViewClient(AccountDeleteDetailsModel model) {
        this.model = model;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        model.detailsView.setLoading(false);
        model.detailsView.showContent();

    }
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        model.detailsView.setLoading(true);


    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        //这里显示错误页面
        if (request.isForMainFrame()) {
            // Only main-frame errors swap the page, so a failed subresource such as an image
            // leaves the current page in place. Loading the asset starts a new load, so
            // onPageStarted and onPageFinished run again for it.
            model.webView.loadUrl("file:///android_asset/account_delete_detail.html");
        }
        super.onReceivedError(view, request, error);

    }
}
