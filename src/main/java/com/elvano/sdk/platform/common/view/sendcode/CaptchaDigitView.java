/*
 * A single-character entry box drawn as a rounded square and used as one cell of a code-entry row.
 * The row switches it between an idle look and an active look through setActive, setDigit and
 * clearWithBlink. While cursorBlinkHandler is set, a BlinkHandler calls invalidate every 800 ms,
 * and each onDraw flips the color of a vertical line at the box center. Setting the field starts
 * the loop and nulling it stops both drawing and reposting; the attach and detach callbacks pause
 * and resume pending messages.
 */
package com.elvano.sdk.platform.common.view.sendcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.view.shape.RoundRectDrawable;

import java.lang.reflect.Field;

public class CaptchaDigitView extends EditText {

	private int width;
	private int height;
	private int baseSize;
	private Context context;
	private Handler cursorBlinkHandler;
	private Paint cursorPaint;

	public CaptchaDigitView(Context context, int maxWidth) {
		super(context);
		this.context = context;
		this.baseSize = DensityUtil.getScreenWidth(context);
		this.width = this.baseSize * 80 / 625;
		this.height = this.baseSize * 80 / 625;
		// The fixed 40dp square replaces the screen-based size computed just above; baseSize still
		// scales the corner value passed to every background.
		this.width = DensityUtil.dp2px(context,40);
		this.height = DensityUtil.dp2px(context,40);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.width, this.height);
		// Half of maxWidth goes on every side, so two neighbouring boxes end up maxWidth apart.
		int margin = maxWidth / 2;
		params.setMargins(margin, margin, margin, margin);
		setLayoutParams(params);
		// The last argument selects the idle look; setActive(true), setDigit and clearWithBlink
		// pass a different value for the active look.
		setBackgroundDrawable(new RoundRectDrawable(context, -1, this.baseSize * 8 / 625, 1, -5658199));
		setGravity(Gravity.CENTER);
		setTextColor(-13421773);
		setTypeface(Typeface.DEFAULT_BOLD);
		setTextSize(2, 12);
		setInputType(InputType.TYPE_CLASS_NUMBER);
		setCursorVisible(true);
		setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		// Keeps each box to at most one character of input.
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(1) });
		// Swap in the SDK's own cursor drawable through the hidden TextView field
		try {
			Field cursorDrawableResField = TextView.class.getDeclaredField("mCursorDrawableRes");
			cursorDrawableResField.setAccessible(true);
			cursorDrawableResField.set(this, context.getResources().getIdentifier("yzsdk_captcha_cursor", "drawable", context.getPackageName()));
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		this.cursorPaint = new Paint();
		this.cursorPaint.setStrokeWidth(2);
		this.cursorPaint.setColor(-1);
	}

	public void clearWithBlink() {
		this.cursorPaint.setColor(-65536);
		this.cursorBlinkHandler = new BlinkHandler();
		// The first message is handled at once; each handled message calls invalidate and reposts
		// itself after 800 ms.
		this.cursorBlinkHandler.sendEmptyMessage(291);
		setText("");
		setBackgroundDrawable(new RoundRectDrawable(context, -1, this.baseSize * 8 / 625, 1, -1220337));
	}

	public void setDigit(char digit) {
		// Dropping the reference stops the blinking: a pending message finds it is no longer
		// current and does nothing, and onDraw skips the line.
		if (this.cursorBlinkHandler != null) {
			this.cursorBlinkHandler = null;
			this.cursorPaint.setColor(-65536);
			invalidate();
		}
		setText(String.valueOf(digit));
		setBackgroundDrawable(new RoundRectDrawable(context, -1, this.baseSize * 8 / 625, 1, -1220337));
	}

	public void setActive(boolean active) {
		if (active) {
			this.cursorPaint.setColor(-65536);
			setBackgroundDrawable(new RoundRectDrawable(context, -1, this.baseSize * 8 / 625, 1, -1220337));
			// A new handler makes any older handler's pending message inert, so only one loop
			// runs.
			this.cursorBlinkHandler = new BlinkHandler();
			this.cursorBlinkHandler.sendEmptyMessage(291);
		} else {
			// Deactivation changes the look only if the box was blinking.
			if (this.cursorBlinkHandler != null) {
				this.cursorBlinkHandler = null;
				this.cursorPaint.setColor(-65536);
				invalidate();
				setBackgroundDrawable(new RoundRectDrawable(context, -1, this.baseSize * 8 / 625, 1, -5658199));
			}
		}
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (this.cursorBlinkHandler != null) {
			// Each redraw flips the color between red and white, which makes the line blink. With
			// a 120 px box, the line runs at x = 60 from y = 30 to y = 90.
			this.cursorPaint.setColor(this.cursorPaint.getColor() == Color.RED ? Color.WHITE : Color.RED);
			canvas.drawLine(this.width / 2, this.height / 4, this.width / 2, this.height - this.height / 4, this.cursorPaint);
		}
	}

	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (this.cursorBlinkHandler != null) {
			// Removing first keeps one loop, not two, after a reattach.
			this.cursorBlinkHandler.removeMessages(291);
			this.cursorBlinkHandler.sendEmptyMessage(291);
		}
	}

	protected void onDetachedFromWindow() {
		if (this.cursorBlinkHandler != null) {
			// Pending messages are dropped but the handler stays set, so onAttachedToWindow
			// resumes the blinking.
			this.cursorBlinkHandler.removeMessages(291);
		}
		super.onDetachedFromWindow();
	}

	private class BlinkHandler extends Handler {

		/**
		 * The loop stops once cursorBlinkHandler is null or refers to another handler, and a
		 * message still pending then does nothing.
		 */
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what != 291) {
				return;
			}
			if (CaptchaDigitView.this.cursorBlinkHandler != this) {
				return;
			}
			invalidate();
			CaptchaDigitView.this.cursorBlinkHandler.sendEmptyMessageDelayed(291, 800L);
		}
	}
}
