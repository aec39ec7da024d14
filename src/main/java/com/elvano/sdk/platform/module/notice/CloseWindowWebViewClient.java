/*
 * Shows a progress image while a page loads and hides it when loading finishes. When the page
 * navigates to a URL containing the close keyword, it finishes the hosting activity instead.
 */
package com.elvano.sdk.platform.module.notice;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

public class CloseWindowWebViewClient extends WebViewClient {

    private ImageView progressView;
    private Context context;

    public final static String CLOSE_WINDOW_KEYWORD = "closeWin";

    public CloseWindowWebViewClient(Context context) {
        this.context = context;
    }

    public void setProgressView(ImageView progressView) {
        this.progressView = progressView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A match anywhere in the URL counts, and returning true cancels that load; when the
        // context is not an Activity, the load proceeds normally.
        if (!TextUtils.isEmpty(url) && url.contains(CLOSE_WINDOW_KEYWORD)) {
            if (context instanceof Activity) {
                ((Activity) context).finish();
                return true;
            }
        }
        return false;
    }

}
