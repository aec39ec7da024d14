/*
 * Presents a face verification prompt with two buttons. The constructor pushes this class name
 * onto SdkActivityStack, marks one pending verification on LoginManager and reads the JSON
 * response and the account from the intent. It wires the left and right buttons to listeners built
 * with this model. reportFailure clears the pending mark, passes the error to LoginManager and
 * closes the activity.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.login.LoginManager;
import com.elvano.sdk.platform.login.SdkActivityStack;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.login.view.contract.PairButtonsView;

/**
 * 人脸验证
 */
public class FaceVerifyModel extends BaseModel2 {
	String faceResponseJson = "";

	private View.OnClickListener faceClickListener = new FaceVerifyClickListener(this);
	private View.OnClickListener faceCancelListener = new FaceVerifyCancelClickListener(this);

	Accounts faceAccount;

	public FaceVerifyModel(SdkActivity activity, Intent intent) {
		super();

		SdkActivityStack.getInstance().push(FaceVerifyModel.class.getName());
		this.activity = activity;

		// Marks one pending face verification, and reportFailure sets it back to 0.
		LoginManager.getInstance().pendingCount = 1;
		// 初始化View
		PairButtonsView dotView = ViewFactory.getInstance().createSecurityView(activity);
		this.activity.setContentView((View) dotView);

		// 初始化数据
		this.faceResponseJson = intent.getStringExtra("face_response_json_data");
		// Both extras may be absent, which leaves faceResponseJson and faceAccount null; nothing
		// in this class checks them.
		this.faceAccount = (Accounts) intent.getSerializableExtra("face_auth_info_data");

		dotView.setOnLeftClickListener(this.faceClickListener);
		dotView.setOnRightClickListener(this.faceCancelListener);
	}

	@Override
	public boolean openModel() {
		return true;
	}

	/**
	 * The pending count is cleared before notifyFaceVerifyFailed runs, and the activity finishes
	 * last.
	 */
	final void reportFailure(int code, String msg) {
		LoginManager.getInstance().pendingCount = 0;
		LoginManager.getInstance().notifyFaceVerifyFailed(code, msg);
		this.activity.finish();
	}
}
