/*
 * Shows a key entry screen whose button starts enabled only when the intent's type extra equals
 * "SequenceId". The view reports back through a check listener and a close listener, both
 * constructed with this model. The class name is pushed onto SdkActivityStack here, and getModel
 * pops that stack.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.CheckAccountListener;
import com.elvano.sdk.platform.login.SdkActivityStack;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.login.view.contract.CheckAccountView;

/**
 * 序列号登录
 */
public class CDKeyModel extends BaseModel2 {

	boolean sequenceMode = false;
	
	private View.OnClickListener submitClickListener = new CDKeyCloseClickListener(this);
	private CheckAccountListener checkAccountListener = new CDKeyCheckListener(this);
	private CheckAccountView cdKeyView;

	public CDKeyModel(SdkActivity activity, Intent intent) {
		super();
		SdkActivityStack.getInstance().push(CDKeyModel.class.getName());
		this.activity = activity;

		String type = intent.getStringExtra("type");
		// The comparison is made from the literal side, so a missing type extra (null) simply
		// leaves sequenceMode false.
		if ("SequenceId".equals(type)) {
			this.sequenceMode = true;
		}

		this.cdKeyView = ViewFactory.getInstance().createProtocolView(activity);
		activity.setContentView((View) this.cdKeyView);
		this.cdKeyView.setButtonEnabled(this.sequenceMode);
		this.cdKeyView.setCheckAccountListener(this.checkAccountListener);
		this.cdKeyView.setCloseListener(this.submitClickListener);
	}

	@Override
	protected String getModel() {
		return SdkActivityStack.getInstance().pop();
	}

}
