/*
 * Shows a cooling-off screen for an account under deletion. The constructor pulls the restore
 * token and end time from the intent and builds a button view with that end time. It wires four
 * click listeners, each constructed with this model, and makes the view the activity's content.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.login.view.contract.ButtonsView;

public class AccountDeleteModel extends BaseModel2 {

	String restoreToken = "";
	private ButtonsView deleteView;
	String endTime;
	private View.OnClickListener hintListener = new CancelLoginClickListener(this);
	private View.OnClickListener confirmListener = new CoolingOffCloseClickListener(this);
	private View.OnClickListener cancelListener = new ContinueLoginClickListener(this);
	private View.OnClickListener backListener = new CoolingOffInfoClickListener(this);

	public AccountDeleteModel(SdkActivity activity, Intent intent) {
		super();
		this.activity = activity;
		this.restoreToken = intent.getStringExtra("restore_token");
		this.endTime = intent.getStringExtra("end_time");
		// getStringExtra returns null when the extra is absent. Both null and an empty value fall
		// back to the literal "15", so the view factory never receives an empty end time.
		if (TextUtils.isEmpty(this.endTime)) {
			this.endTime = "15";
		}

		this.deleteView = ViewFactory.getInstance().createLoginFormView(activity, this.endTime);
		this.deleteView.setOnCancelClickListener(this.backListener);

		this.deleteView.setOnNextClickListener(this.hintListener);
		this.deleteView.setOnSubmitClickListener(this.confirmListener);
		this.deleteView.setOnBackClickListener(this.cancelListener);
		activity.setContentView((View) this.deleteView);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
