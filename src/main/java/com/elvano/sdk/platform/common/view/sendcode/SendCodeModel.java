/*
 * Screen model for entering an SMS code. It reads mobile, account, session id and code type from
 * the intent and builds the view through ViewFactory. It wires the view's resend, code-entry and
 * submit listeners back to itself, then either resumes a running countdown or requests a new code.
 * requestCode and verifyCode pass the work to SendCodeRequester, and subclasses supply onSubmit
 * and onCodeKeyReceived.
 */
package com.elvano.sdk.platform.common.view.sendcode;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.util.PreferenceHelper;
import com.elvano.sdk.platform.entity.MobileCodeKey;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.login.view.contract.KeyboardView;

public abstract class SendCodeModel extends BaseModel2 implements ViewTreeObserver.OnGlobalLayoutListener {

	KeyboardView view;
	protected int codeType;
	protected String account;
	protected String mobile;
	protected String sessionId;

	public SendCodeModel(SdkActivity activity, Intent intent) {
		this(activity, intent, 0, "", "", 0, "", "");
	}

	public SendCodeModel(SdkActivity activity, Intent intent, int drawableGravity, String back, String countdownText, int type,
			String tip, String submit) {
		this.activity = activity;
		Intent data = intent;
		mobile = data.getStringExtra("mobile");
		if (data.hasExtra("account")){
			account = data.getStringExtra("account");
		}
		if (data.hasExtra("session_id")){
			sessionId = data.getStringExtra("session_id");
		}
		// Without a type extra, codeType is -1, which requestCode treats like any type other than
		// 3.
		codeType = data.getIntExtra("type", -1);
		view = ViewFactory.getInstance().createSendCodeView(activity, drawableGravity, back, countdownText, type, tip,
				submit);
		((View) view).getViewTreeObserver().addOnGlobalLayoutListener(this);
		view.setMessageText(mobile);
		this.activity.setContentView((View) view);
		// The view's method names differ from what they wire: in SendCodeView the close listener
		// goes on the resend button, the back listener on the submit text and the code listener on
		// the input. The listener fields are declared further down, but as field initializers they
		// are already set when this body runs.
		view.setOnCloseClickListener(resendClickListener);			
		view.setSendCodeListener(phoneTextListener);
		view.setOnBackClickListener(submitClickListener);
		
		if ( ! TextUtils.isEmpty(mobile)){
			//距上次发送不足一分钟则继续倒计时，否则重新发送
			long lastTime = PreferenceHelper.getLongPref(activity, "captcha_time" + codeType, true);
			// Seconds elapsed since the send time stored for this code type. For example, a time
			// stored 20 s ago gives 20 and the countdown resumes at 40. A value of 0, above 58, or
			// negative requests a new code instead.
			int passTime = (int) (System.currentTimeMillis()/1000 - lastTime);
			if (passTime > 0 && passTime <= 58){
				view.setSize(SendCodeView.STATE_COUNTDOWN, 60-passTime);
			}else{
				requestCode(account == null ? mobile : account);
			}
		}
		
	}

	public void verifyCode(String code) {
		// captchaToken goes in as the uuid parameter; when it is null or empty, checkPhoneCode
		// sends 0.
		SendCodeRequester.getInstance().checkPhoneCode(activity, mobile, codeType, code, captchaToken,sessionId, new MobileCodeKeyCallback(this));
	}

	protected int getInputLength() {
		// In SendCodeView, getCurrentState returns the remaining countdown seconds.
		return view.getCurrentState();
	}
	
	public void onCountdown(int seconds) {
	}
	
	public void showTip(int type, String msg, String detail) {
		view.updateItem(type, msg, detail);
	}

	public void showDetail(int type, String prefix, String actionLabel, int actionType, String data, String suffix) {
		view.updateItemDetail(type, prefix, actionLabel, actionType, data, suffix);
	}

	public abstract void onCodeKeyReceived(MobileCodeKey key);

	public void setSubmitText(CharSequence text) {
		view.setTitleText(text);
	}

	public void setMobileText(String text) {
		view.setMessageText(text);
	}

	public void setButtonEnabled(boolean enabled) {
		view.setFormEnabled(enabled);
	}

	@Override
	public boolean onKeyEvent(KeyEvent event) {
		view.handleKeyEvent(event);
		// Returning true marks every key event as consumed after it is forwarded to the code
		// input.
		return true;
	}
	
	public abstract void onSubmit();

	public void requestCode(String mobile) {
		SendCodeRequester sd = SendCodeRequester.getInstance();
		// Type 3 checks the account by username instead of sending a code.
		if (codeType != 3){
			sd.sendCode(activity, mobile, codeType, new CaptchaCallback(this));
		} else {
			sd.checkAccount(activity, mobile, new SendCodeCallback(this));
		}
	}
	

	private View.OnClickListener resendClickListener = new ResendClickListener(this);
	private View.OnClickListener submitClickListener = new SendClickListener(this);
	private CaptchaInputView.CodeListener phoneTextListener = new ModelCodeListener(this);
	
	public void onStart2() {
	}

	public void onStop() {
	}
	
	@Override
	public void onGlobalLayout() {
		Rect decorRect = new Rect();
		// Recomputed on every layout pass, so the view can hide its upper rows while a soft
		// keyboard shrinks the visible frame.
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(decorRect);
		if (view != null){
			view.adjustForKeyboard(activity, decorRect);
		}
	}
	
	String captchaToken;
}
