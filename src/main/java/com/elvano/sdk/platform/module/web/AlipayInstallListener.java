/*
 * Dialog button handler that opens the Alipay download page through the page's activity when no
 * Alipay client could be launched.
 */
package com.elvano.sdk.platform.module.web;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class AlipayInstallListener implements DialogInterface.OnClickListener {

	final WebPageClient page;

	AlipayInstallListener(WebPageClient page) {
		this.page = page;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		Uri installUri = Uri.parse("https://d.alipay.com");
		page.activity.startActivity(
				new Intent(Intent.ACTION_VIEW, installUri)
		);
	}
}
