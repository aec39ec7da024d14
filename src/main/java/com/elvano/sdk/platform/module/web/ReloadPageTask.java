/*
 * Reloads the URL recorded by the page client's last load error; reloadFailedPage runs it on the
 * UI thread.
 */
package com.elvano.sdk.platform.module.web;

class ReloadPageTask implements Runnable {

	final WebPageClient page;

	ReloadPageTask(WebPageClient page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.webView.loadUrl(page.failedUrl);
	}
}
