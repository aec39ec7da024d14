/*
 * Stacks a WebView under a full-size loading text in a FrameLayout, with the page hidden and
 * webReady false at first. showContent sets webReady and makes the page visible, while setLoading
 * alone shows or removes the text, so callers switch the two separately. isWebReady reports
 * whether showContent has run.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.view.agreement.BasePanelView;
import com.elvano.sdk.platform.module.login.view.contract.WebLoginView;

/**
 * Web page inside the panel, with a loading line shown while the page loads; the close button
 * goes to the web click listener.
 */
public class Yz6WebLoginView extends BasePanelView implements WebLoginView {
    WebView webView;
    TextView loadingText;
    /**
     * Set only by showContent and never reset here.
     */
    boolean webReady;

    public Yz6WebLoginView(Context context) {
        super(context);
        setBackVisible(false);
    }

    @Override
    public View createCustomView(Context context, String... params) {
        FrameLayout container = new FrameLayout(context);
        webView = new WebView(context);
        // Colour 0 is fully transparent, so the panel behind shows through the page.
        webView.setBackgroundColor(0);
        // INVISIBLE keeps the WebView's layout size while it is not drawn.
        webView.setVisibility(View.INVISIBLE);
        container.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        loadingText = new TextView(context);
        loadingText.setText("加载中...");
        loadingText.setTextColor(0xFFFFFFFF);
        loadingText.setGravity(Gravity.CENTER);
        // Added after the WebView, so it is drawn on top of it.
        container.addView(loadingText, new FrameLayout.LayoutParams(-1, -1));
        return container;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public boolean isWebReady() {
        return webReady;
    }

    @Override
    public void setWebVisible(boolean visible) {
        // Hiding uses INVISIBLE, the same state the view starts in.
        webView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setOnWebClickListener(View.OnClickListener listener) {
        setCloseListener(listener);
    }

    public void setLoading(boolean loading) {
        // GONE takes the text out of layout rather than just hiding it.
        loadingText.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public void showContent() {
        webReady = true;
        setWebVisible(true);
    }
}
