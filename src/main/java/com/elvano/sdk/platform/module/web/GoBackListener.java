/*
 * Title bar back-button handler that steps the WebView back through its history; it does nothing
 * when there is no history.
 */
package com.elvano.sdk.platform.module.web;

import android.view.View;

class GoBackListener implements View.OnClickListener {

	final WebModel model;
	
	GoBackListener(WebModel model) {
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		// 支持页面后退
		if (model.webView.canGoBack()) {
			model.webView.goBack();
		}
	}
}
