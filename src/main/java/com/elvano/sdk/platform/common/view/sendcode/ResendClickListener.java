/*
 * Resend click handler: asks the model for a new code for the account when the intent gave one,
 * otherwise for the mobile number.
 */
package com.elvano.sdk.platform.common.view.sendcode;

import android.view.View;

class ResendClickListener implements View.OnClickListener {
	private final SendCodeModel model;

	ResendClickListener(SendCodeModel model) {
		this.model = model;
	}
	
	@Override
	public void onClick(View v) {
		String number = model.account != null ? model.account : model.mobile;
		model.requestCode(number);
	}
}
