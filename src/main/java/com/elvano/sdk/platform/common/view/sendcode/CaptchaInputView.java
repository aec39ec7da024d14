/*
 * A horizontal row of six CaptchaDigitView boxes for entering a verification code. Each box
 * carries a DigitLink tag naming its neighbours: deleting walks back through these links, and a
 * completed character moves focus forward. Characters reach the row either by typing into a
 * focused box or through handleKeyEvent, which fills the first empty box from the left.
 * afterTextChanged on any box checks whether all six hold a character and, if so, passes their
 * concatenation to the CodeListener.
 */
package com.elvano.sdk.platform.common.view.sendcode;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

public class CaptchaInputView extends LinearLayout implements TextWatcher, View.OnFocusChangeListener {

	private CaptchaDigitView digit1;
	private CaptchaDigitView digit2;
	private CaptchaDigitView digit3;
	private CaptchaDigitView digit4;
	private CaptchaDigitView digit5;
	private CaptchaDigitView digit6;
	/**
	 * The last box that gained focus. onFocusChange never clears it, so it stays set after focus
	 * leaves the row; it is null until a box first gains focus.
	 */
	private CaptchaDigitView focusedDigit;

	private CodeListener listener;

	public CaptchaInputView(Activity activity, int width) {
		super(activity);
		setOrientation(LinearLayout.HORIZONTAL);
		setLayoutParams(new LayoutParams(-1, -2));
		setGravity(Gravity.CENTER);
		initDigits(activity, width);
		// A click on the row itself hides the soft keyboard.
		setOnClickListener(new HideKeyboardListener(this, activity));
	}

	private void deleteDigit() {
		if (this.focusedDigit == null) {
			return;
		}
		// A filled box is cleared in place, and only an already empty box moves back. Example:
		// with focus on empty box 3 and box 2 holding 7, box 2 is cleared and focused.
		if (!TextUtils.isEmpty(this.focusedDigit.getText())) {
			this.focusedDigit.setText("");
			return;
		}
		Object targetDigit = this.focusedDigit.getTag();
		if (targetDigit == null) {
			return;
		}
		if (!(targetDigit instanceof DigitLink)) {
			return;
		}
		targetDigit = ((DigitLink) targetDigit).getPrevious();
		if (targetDigit == null) {
			return;
		}
		this.focusedDigit.clearFocus();
		((CaptchaDigitView) targetDigit).setText("");
		((CaptchaDigitView) targetDigit).requestFocus();
	}

	/**
	 * Fills the leftmost empty box whatever has focus, and marks the box after it active; once all
	 * six are filled, the character is dropped.
	 */
	private void inputDigit(char presskey) {
		if (TextUtils.isEmpty(this.digit1.getText())) {
			this.digit1.setDigit(presskey);
			this.digit2.setActive(true);
		} else if (TextUtils.isEmpty(this.digit2.getText())) {
			this.digit2.setDigit(presskey);
			this.digit3.setActive(true);
		} else if (TextUtils.isEmpty(this.digit3.getText())) {
			this.digit3.setDigit(presskey);
			this.digit4.setActive(true);
		} else if (TextUtils.isEmpty(this.digit4.getText())) {
			this.digit4.setDigit(presskey);
			this.digit5.setActive(true);
		} else if (TextUtils.isEmpty(this.digit5.getText())) {
			this.digit5.setDigit(presskey);
			this.digit6.setActive(true);
		} else if (TextUtils.isEmpty(this.digit6.getText())) {
			this.digit6.setDigit(presskey);
		}
	}

	private void initDigits(Context context, int maxWidth) {
		this.digit1 = new CaptchaDigitView(context, maxWidth);
		this.digit1.addTextChangedListener(this);
		this.digit1.setOnFocusChangeListener(this);

		this.digit2 = new CaptchaDigitView(context, maxWidth);
		this.digit2.addTextChangedListener(this);
		this.digit2.setOnFocusChangeListener(this);

		this.digit3 = new CaptchaDigitView(context, maxWidth);
		this.digit3.addTextChangedListener(this);
		this.digit3.setOnFocusChangeListener(this);

		this.digit4 = new CaptchaDigitView(context, maxWidth);
		this.digit4.addTextChangedListener(this);
		this.digit4.setOnFocusChangeListener(this);

		this.digit5 = new CaptchaDigitView(context, maxWidth);
		this.digit5.addTextChangedListener(this);
		this.digit5.setOnFocusChangeListener(this);

		this.digit6 = new CaptchaDigitView(context, maxWidth);
		this.digit6.addTextChangedListener(this);
		this.digit6.setOnFocusChangeListener(this);

		// The tags link the boxes in order. The first box has no previous and the sixth has no
		// next, which stops deleteDigit and afterTextChanged at the ends of the row.
		this.digit1.setTag(new DigitLink(this.digit2, null));
		addView(this.digit1);
		this.digit2.setTag(new DigitLink(this.digit3, this.digit1));
		addView(this.digit2);
		this.digit3.setTag(new DigitLink(this.digit4, this.digit2));
		addView(this.digit3);
		this.digit4.setTag(new DigitLink(this.digit5, this.digit3));
		addView(this.digit4);
		this.digit5.setTag(new DigitLink(this.digit6, this.digit4));
		addView(this.digit5);
		this.digit6.setTag(new DigitLink(null, this.digit5));
		addView(this.digit6);
		// The first box starts with the active look and a blinking line before any box has focus.
		this.digit1.setActive(true);
	}

	private void notifyIfComplete() {
		if (TextUtils.isEmpty(this.digit6.getText())) {
			return;
		}
		if (TextUtils.isEmpty(this.digit5.getText())) {
			return;
		}
		if (TextUtils.isEmpty(this.digit4.getText())) {
			return;
		}
		if (TextUtils.isEmpty(this.digit3.getText())) {
			return;
		}
		if (TextUtils.isEmpty(this.digit2.getText())) {
			return;
		}
		if (TextUtils.isEmpty(this.digit1.getText())) {
			return;
		}
		// This runs after every text change, so the listener can be called again on later edits
		// while all six boxes stay filled.
		if (this.listener == null) {
			return;
		}
		// Example: boxes holding 1, 2, 3, 4, 5, 6 give 123456.
		this.listener.onCodeComplete(this.digit1.getText() + "" + this.digit2.getText() + ""
				+ this.digit3.getText() + "" + this.digit4.getText() + "" + this.digit5.getText() + ""
				+ this.digit6.getText());
	}

	public void setCodeListener(CodeListener listener) {
		// A null argument is ignored, so a listener, once set, cannot be removed.
		if (listener != null) {
			this.listener = listener;
		}
	}

	public boolean handleKeyEvent(KeyEvent event) {
		// ACTION_MULTIPLE carries a string; only its first character is used, and the event is
		// reported as handled.
		if (KeyEvent.ACTION_MULTIPLE == event.getAction()) {
			String value = event.getCharacters();
			if (!TextUtils.isEmpty(value)) {
				inputDigit(value.toCharArray()[0]);
				return true;
			} else {
				return false;
			}
		}
		if (KeyEvent.ACTION_UP != event.getAction()) {
			return false;
		}
		if (KeyEvent.KEYCODE_DEL == event.getKeyCode()) {
			deleteDigit();
		} else {
			// Map digit and letter key codes to their lowercase characters
			char presskey = 0;
			// Key codes map by offset: KEYCODE_0 + 7 gives '7' and KEYCODE_A + 2 gives 'c'. Any
			// other key is left unhandled.
			if (event.getKeyCode() < KeyEvent.KEYCODE_0 || event.getKeyCode() > KeyEvent.KEYCODE_9) {
				if (event.getKeyCode() < KeyEvent.KEYCODE_A || event.getKeyCode() > KeyEvent.KEYCODE_Z) {
					return false;
				} else {
					presskey = (char) ('a' + (event.getKeyCode() - KeyEvent.KEYCODE_A));
				}
			} else {
				presskey = (char) ('0' + (event.getKeyCode() - KeyEvent.KEYCODE_0));
			}
			inputDigit(presskey);
		}
		// Handled key-up events still return false, so the caller is not told they were consumed.
		return false;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (this.focusedDigit == null) {
			return;
		}
		String newValue = editable.toString();
		// Text longer than one character is cut to its first character, and the resulting setText
		// runs this method again with a single character.
		if (TextUtils.isEmpty(newValue) || newValue.length() != 1) {
			if (!TextUtils.isEmpty(newValue) && newValue.length() != 1) {
				this.focusedDigit.setText(newValue.substring(0, 1));
			}
		} else {
			Object targetDigit = this.focusedDigit.getTag();
			if (targetDigit != null && targetDigit instanceof DigitLink) {
				// A single character moves focus to the next linked box; the sixth box has no next
				// and keeps focus.
				targetDigit = ((DigitLink) targetDigit).getNext();
				if (targetDigit != null) {
					this.focusedDigit.clearFocus();
					((CaptchaDigitView) targetDigit).requestFocus();
				}
			}
		}
		notifyIfComplete();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// A box's active look follows its focus, while focusedDigit changes only when a box gains
		// focus.
		if (view instanceof CaptchaDigitView) {
			((CaptchaDigitView) view).setActive(hasFocus);
			if (hasFocus) {
				this.focusedDigit = ((CaptchaDigitView) view);
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public interface CodeListener {
		public void onCodeComplete(String code);
	}

	/**
	 * The neighbour pair stored in each box's view tag; initDigits sets all six once.
	 */
	public class DigitLink {
		private CaptchaDigitView next;
		private CaptchaDigitView previous;

		public DigitLink(CaptchaDigitView next, CaptchaDigitView previous) {
			this.next = next;
			this.previous = previous;
		}

		public CaptchaDigitView getNext() {
			return next;
		}

		public void setNext(CaptchaDigitView next) {
			this.next = next;
		}

		public CaptchaDigitView getPrevious() {
			return previous;
		}

		public void setPrevious(CaptchaDigitView previous) {
			this.previous = previous;
		}
	}
}
