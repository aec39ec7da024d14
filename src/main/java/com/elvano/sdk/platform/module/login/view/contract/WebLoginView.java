/*
 * Contract for a web-based login view. It exposes its WebView, a readiness check, visibility and
 * loading switches, a click listener and a call to show its content.
 */
package com.elvano.sdk.platform.module.login.view.contract;

import android.view.View;
import android.webkit.WebView;

public interface WebLoginView {
    WebView getWebView();

    boolean isWebReady();

    void setWebVisible(boolean visible);

    void setOnWebClickListener(View.OnClickListener listener);

    void setLoading(boolean loading);

    void showContent();
}
