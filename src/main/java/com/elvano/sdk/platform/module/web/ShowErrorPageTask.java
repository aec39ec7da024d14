/*
 * Aborts the failing load and replaces it with a local error page bundled in the app's assets.
 */
package com.elvano.sdk.platform.module.web;

class ShowErrorPageTask implements Runnable {

	final WebPageClient page;

	ShowErrorPageTask(WebPageClient page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.webView.stopLoading();
		page.webView.loadUrl("file:///android_asset/yzsdk_error/error.html"); // 显示错误页面
	}
}
