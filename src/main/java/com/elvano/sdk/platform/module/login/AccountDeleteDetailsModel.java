/*
 * Shows account-deletion instructions in a WebView. The constructor reads the restore token and
 * end time from the launching intent and gets a tip view from ViewFactory. It enables JavaScript,
 * attaches a WebViewClient built with this model, loads the configured instructions URL and
 * installs the view as the activity's content. Both the click listener and the WebViewClient are
 * handed this model.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.login.view.contract.WebLoginView;

public class AccountDeleteDetailsModel extends BaseModel2 {

	WebView webView;
	String restoreToken = "";
	String endTime = "";
	private View.OnClickListener clickListener = new AccountRestoreClickListener(this);
	WebLoginView detailsView;

	public AccountDeleteDetailsModel(SdkActivity activity, Intent intent) {
		super();
		this.activity = activity;
		this.restoreToken = intent.getStringExtra("restore_token");
		this.endTime = intent.getStringExtra("end_time");

		this.detailsView = ViewFactory.getInstance().createTipView(activity);
		this.webView = this.detailsView.getWebView();
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setWebViewClient(new AccountDeleteWebViewClient(this));

		InitConfig config = SdkConfigManager.getInstance().getDelAccountInstructions();
		// With no instructions config, no URL is loaded and the WebView stays blank, but the
		// screen is still installed.
		if (config != null) {
			String url = config.getValue();
			this.webView.loadUrl(url);
		}

		this.detailsView.setOnWebClickListener(this.clickListener);
		activity.setContentView((View) detailsView);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
