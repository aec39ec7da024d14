/*
 * Send-code screen body: a prompt, a row with the formatted phone number and the resend button,
 * the code input, and a tip text that also serves as the submit target. setState or setSize start
 * the resend button's countdown. CountdownTask then ticks once a second on the Handler by
 * decrementing the shared countdown field, and at zero the view returns to the resend state. In
 * landscape, adjustForKeyboard hides the upper rows while a soft keyboard takes more than a third
 * of the screen height.
 */
package com.elvano.sdk.platform.common.view.sendcode;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.view.shape.RoundRectDrawable;
import com.elvano.sdk.platform.common.view.dialog.AbstractRealNameView;
import com.elvano.sdk.platform.module.login.view.contract.KeyboardView;

public class SendCodeView extends AbstractRealNameView implements KeyboardView {

	private TextView phoneView;
	/**
	 * resendButton, countdown and handler are package-visible because CountdownTask reads and
	 * changes them directly.
	 */
	TextView resendButton;
	private CaptchaInputView codeInput;
	private LinearLayout resendRow;
	private TextView phoneText;
	private TextView submitButton;
	/**
	 * Start value of the countdown; STATE_RESEND resets to the same 59 with a literal.
	 */
	private final int initialCountdown = 59;
	int countdown = initialCountdown;
	Handler handler;
	public static final int STATE_IDLE = 1;
	public static final int STATE_COUNTDOWN = 2;
	public static final int STATE_RESEND = 3;

	public SendCodeView(Activity activity) {
		super(activity);
		// The Handler is bound to the looper of the thread that builds the view, so countdown
		// ticks run on that thread.
		handler = new Handler();
	}

	public SendCodeView(Activity activity, int drawableGravity, String back, String countdownText, int type, String tip, String submit) {
		super(activity, drawableGravity, back, countdownText, type, tip, submit);
		handler = new Handler();
	}
	
	private TextView createBodyLayout(Context context) {
		TextView bodyView = new TextView(context);
		bodyView.setTextColor(0xff595656);
		bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(30));
		bodyView.setText("请输入验证码");
		bodyView.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		bodyView.setLayoutParams(params);
		return bodyView;
	}

	private LinearLayout createResendRow(Context context) {
		LinearLayout resendRow = new LinearLayout(context);
		resendRow.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		resendRow.setLayoutParams(params);
		resendRow.setGravity(Gravity.CENTER_HORIZONTAL);

		phoneText = new TextView(context);
		phoneText.setTextColor(0xffcdccce);
		phoneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(26));
		phoneText.setPadding(0, 0, scale(20), 0);
		phoneText.setGravity(Gravity.RIGHT);
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		phoneText.setLayoutParams(textParams);

		resendButton = new TextView(context);
		resendButton.setTextColor(0xffcdccce);
		resendButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(26));
		resendButton.setSingleLine();
		resendButton.setGravity(Gravity.CENTER);
		resendButton.setText("重新发送");
		resendButton.setTypeface(Typeface.DEFAULT_BOLD);
		resendButton.setBackgroundDrawable(new RoundRectDrawable(context, 0, scale(8), scale(1)));
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, scale(40));
		buttonParams.width = scale(150);
		resendButton.setLayoutParams(buttonParams);
		resendRow.addView(phoneText);
		resendRow.addView(resendButton);
		return resendRow;
	}
	
	private TextView createTipView(Context context) {
		TextView tipView = new TextView(context);
		tipView.setTextColor(0xffcdccce);
		tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		tipView.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		tipView.setLayoutParams(params);
		return tipView;
	}
	
	public interface PhoneTextCallback {
		void onPhoneText(String text);
	}

	@Override
	public int getCurrentState() {
		// Returns the remaining countdown seconds, which SendCodeModel reads through
		// getInputLength.
		return countdown;
	}

	@Override
	public View createCustomView(Context context, String... parameters) {
		phoneView = createBodyLayout(context);		

		resendRow = createResendRow(context);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				scale(60));

		codeInput = new CaptchaInputView(((Activity) context), scale(20));
		codeInput.requestFocus();

		// This tip view is the one stored as submitButton; setTitleText and setOnBackClickListener
		// act on it.
		submitButton = createTipView(context);
		
		LinearLayout all = new LinearLayout(context);
		all.setOrientation(LinearLayout.VERTICAL);
		all.addView(phoneView);
		all.addView(resendRow, params);
		all.addView(codeInput);
		all.addView(submitButton);

		return all;
	}

	@Override
	public void setState(int state) {
		// Only STATE_COUNTDOWN and STATE_RESEND change anything; any other value, STATE_IDLE
		// included, is ignored.
		switch (state) {
		case STATE_COUNTDOWN:
			// The disabled button doubles as a running flag, so a second call while counting posts
			// no second task. Example: setSize(STATE_COUNTDOWN, 40) shows 40 and leaves 39; the
			// ticks then show 39 down to 1, and the tick that finds 0 switches to STATE_RESEND.
			if (resendButton.isEnabled()) {
				resendButton.setEnabled(false);
				resendButton.setText(countdown-- + "秒后重发");
				handler.postDelayed(countdownTask, 1000);
			}
			break;
		case STATE_RESEND:
			resendButton.setText("重新发送");
			resendButton.setEnabled(true);
			countdown = 59;
			break;
		}
	}
	
	@Override
	public void setSize(int state, int size) {
		// The size is written before setState, so the countdown starts from it rather than from
		// the current value.
		countdown = size;
		setState(state);
	}
	
	@Override
	public void adjustForKeyboard(Activity activity, Rect bounds) {
		int orientation = activity.getResources().getConfiguration().orientation;
		
		final int SCREEN_LANDSCAPE = 2;
		// 2 is the landscape value of Android's Configuration orientation; in portrait, visibility
		// is left untouched.
		if (SCREEN_LANDSCAPE == orientation){
			if (bounds == null){
				return;
			}
			int height = DensityUtil.getScreenHeight(activity);
			//可见区域明显变小时视为软键盘弹出，隐藏上方内容
			boolean hideTop = height - (bounds.bottom - bounds.top) > height / 3;
			if (phoneView != null){
				phoneView.setVisibility(hideTop ? View.GONE : View.VISIBLE);
			}
			if (resendRow != null){
				resendRow.setVisibility(hideTop ? View.GONE : View.VISIBLE);
			}
		}
	}

	/**
	 * One shared task instance, so removeCallbacks in onDetachedFromWindow cancels the pending
	 * tick.
	 */
	Runnable countdownTask = new CountdownTask(this);
 
	@Override
	public void handleKeyEvent(KeyEvent keyEvent) {
		codeInput.handleKeyEvent(keyEvent);
	}
	
	@Override
	public void setOnBackClickListener(View.OnClickListener listener) {
		// The back listener lands on the tip text.
		submitButton.setOnClickListener(listener);
	}
	
	@Override
	public void setSendCodeListener(CaptchaInputView.CodeListener listener){
		codeInput.setCodeListener(listener);
	}

	@Override
	public void setTitleText(CharSequence text) {
		submitButton.setText(text);
	}

	@Override
	public void setMessageText(String text) {
		String laPhone = text;
		// Eleven-character text is split 3-4-4. Inserting at 7 first keeps index 3 valid, so
		// 12345678901 becomes 123 4567 8901.
		if (text.length() == 11) {
			StringBuffer laPhoneBuf = new StringBuffer(text);
			laPhoneBuf.insert(7, " ");
			laPhoneBuf.insert(3, " ");
			laPhone = laPhoneBuf.toString();
		}
		phoneText.setText(laPhone);
	}

	@Override
	public void setOnCloseClickListener(View.OnClickListener listener) {
		// The close listener is attached to the resend button.
		resendButton.setOnClickListener(listener);
	}
	

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending tick stops the countdown from updating views after this view leaves
        // the window.
        handler.removeCallbacks(countdownTask);
    }

}
