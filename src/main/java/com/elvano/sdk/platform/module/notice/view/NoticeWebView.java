/*
 * Wraps a single WebView set up for notice pages, with JavaScript, DOM storage, databases, cookies
 * and multiple windows enabled. A CloseWindowWebViewClient is attached and exposed through
 * getWebViewClient. loadUrl and clearContent pass through to the inner WebView.
 */
package com.elvano.sdk.platform.module.notice.view;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.elvano.android.framework.util.OtherUtils;
import com.elvano.sdk.platform.module.notice.CloseWindowWebViewClient;

public class NoticeWebView extends FrameLayout {
	private WebView webView;
	private CloseWindowWebViewClient webViewClient;
	private Context context;

	public NoticeWebView(Context context) {
		super(context);
		this.context=context;
		webView = new WebView(context);
		webViewClient = new CloseWindowWebViewClient(this.context);
		WebSettings settings = webView.getSettings();
		String userAgent = OtherUtils.getUserAgent(this.context);
		// Every occurrence of "Linux" in the user agent becomes "IOS", then " yzsdk/android" is
		// appended. For example, "(Linux; Android ...)" becomes "(IOS; Android ...)".
		userAgent = userAgent.replaceAll("Linux", "IOS");
		userAgent+= " yzsdk/android";

		settings.setJavaScriptEnabled(true);
		settings.setUserAgentString(userAgent);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSaveFormData(true);
		CookieManager.getInstance().setAcceptCookie(true);

			settings.setSupportMultipleWindows(true);
			settings.setAppCacheEnabled(true);
			settings.setDatabaseEnabled(true);
			settings.setDomStorageEnabled(true);
			settings.setPluginState(WebSettings.PluginState.ON);

		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(new WebChromeClient());
		// This is set after the cache flags, and LOAD_NO_CACHE loads pages from the network rather
		// than the cache.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		this.addView(webView);
	}

	public CloseWindowWebViewClient getWebViewClient(){
		return webViewClient;
	}
	public void loadUrl(final String url) {
		webView.loadUrl(url);

	}

	public void clearContent() {
		if (webView != null) {
			// Loading an empty HTML document blanks the page while keeping the WebView.
			webView.loadData("", "text/html", "utf-8");
		}
	}

}
