package com.elvano.sdk.platform.common.view.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.view.shape.WhiteRoundedBorderDrawable;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * A reusable input field component with flexible layout options.
 * Supports external content injection via addContent() method.
 */
public class InputFieldView extends RelativeLayout implements TextWatcher , View.OnFocusChangeListener {
	
	/**
	 * Every add* method appends to container. initLayout creates it from the constructor, so it
	 * exists before any of them run.
	 */
	protected RelativeLayout container;
	protected EditText editText ;
	private ImageView clearButton;
	ImageView visibilityToggle;
	protected int screenWidth;
	protected int iconSize;
	private int textSize;
	private int fieldMargin;  // Horizontal margin for the input field
	private int iconMargin;
	
	/**
	 * When both flags are set, onTextChanged applies only phone formatting.
	 */
	private boolean phoneFormat = false;
	private boolean lowerCaseOnly = false;
	
	private String rawText;
	private String digitsText;
	/**
	 * Reused on every text change. It is cleared first each time.
	 */
	private StringBuffer formatBuffer = new StringBuffer();
	
	private String primaryIconName;
	private String secondaryIconName;
	private TextView titleView;
	private ImageView leftIcon;



	/**
	 * Stored as the visibilityToggle tag. ToggleClickListener compares against the literals 1 and
	 * 2, so these values must stay.
	 */
	public static final int ICON_PRIMARY = 1;
	public static final int ICON_SECONDARY = 2;

	/**
	 * Callback interface for icon state changes
	 */
	public interface StateCallback {
		/**
		 * Called when icon state changes
		 * @param state ICON_PRIMARY or ICON_SECONDARY
		 */
		public void onStateChanged(int state);
	}

	/**
	 * Callback interface for action triggers
	 */
	public interface ActionCallback {
		/**
		 * Called when an action is triggered
		 */
		void onAction();
	}

	/**
	 * textPadding -1 means the padding is derived, gravity 0 means no layout weight, and
	 * fieldHeight 0 means the default height.
	 */
	public InputFieldView(Context context) {
		this(context,-1);
	}
	public InputFieldView(Context context, int textPadding) {
		this(context, textPadding, 0);
	}
	public InputFieldView(Context context, int textPadding, int gravity) {
		this(context, textPadding, gravity, 0);
	}
	public InputFieldView(Context context, int textPadding, int gravity,
						  int fieldHeight) {
		super(context);
		screenWidth = DensityUtil.getScreenWidth(context);
		// Sizes scale against a 625-px design width. At 720 px: baseSize 103, textSize 32,
		// iconMargin 34, fieldMargin 50.
		int baseSize = screenWidth * 90 / 625;
		// Heights below 80/625 of the width (92 px at 720) fall back to the default baseSize.
		if (fieldHeight < screenWidth * 80 / 625) {
			fieldHeight = baseSize;
		}
		textSize = screenWidth * 28 / 625;
		// Icon size and the derived padding grow by however much the field exceeds baseSize. At
		// 720 px with fieldHeight 123, iconSize is 63 + 20 = 83.
		iconSize = screenWidth * 55 / 625 + fieldHeight - baseSize;
		iconMargin = screenWidth * 30 / 625;
		fieldMargin = screenWidth * 44 / 625;  // Default horizontal margin
		// Any negative textPadding is derived; zero or a positive value is used as given.
		int textPad = textPadding < 0 ? screenWidth * 20 / 625 + fieldHeight - baseSize : textPadding;
		initLayout(context, textPad, gravity, fieldHeight);
	}

	/**
	 * Set the cursor color of an EditText using reflection.
	 */
	private void setCursorColor(EditText editText, int color) {
		// Reads hidden TextView and Editor fields. Any failure leaves the default cursor in place.
		try {
			// Get the cursor drawable resource id
			Field fCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
			fCursorDrawableRes.setAccessible(true);
			int mCursorDrawableRes = fCursorDrawableRes.getInt(editText);

			// Get the editor
			Field fEditor = TextView.class.getDeclaredField("mEditor");
			fEditor.setAccessible(true);
			Object editor = fEditor.get(editText);

			// Get the cursor drawable
			Field fCursorDrawable = editor.getClass().getDeclaredField("mCursorDrawable");
			fCursorDrawable.setAccessible(true);
			// Both slots get a copy of the same cursor drawable, tinted the same colour.
			Drawable[] drawables = new Drawable[2];
			drawables[0] = editText.getContext().getResources().getDrawable(mCursorDrawableRes);
			drawables[1] = editText.getContext().getResources().getDrawable(mCursorDrawableRes);
			drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
			drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);
			fCursorDrawable.set(editor, drawables);
		} catch (Throwable ignored) {
			// Reflection may fail on some devices/versions, ignore
		}
	}

	private EditText createEditText(Context context) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// Equal margins on both sides reserve room for a left and a right icon, and they keep
		// centred text centred in the row.
		params.leftMargin = iconSize + screenWidth * 30 / 625;
		params.rightMargin = iconSize + screenWidth * 30 / 625;
		EditText editText = new EditText(context);
		editText.setBackgroundColor(0x00000000);
		editText.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// At most 20 characters, counting the spaces that phone formatting inserts.
		editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
		int padding = screenWidth * 25 / 625;
		editText.setGravity(Gravity.CENTER);
		editText.setPadding(padding, padding, padding, padding);
		editText.setSingleLine();
		editText.setTextColor(0xff333333);
		editText.setHintTextColor(0xffcdccce);
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				textSize);
		editText.setLayoutParams(params);
		// This view is its own watcher, so setText inside onTextChanged calls onTextChanged again.
		editText.addTextChangedListener(this);
		editText.setOnFocusChangeListener(this);
		editText.setCursorVisible(true);
		setCursorColor(editText, 0xffcdccce);
		editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		return editText;
	}


	/**
	 * Does nothing until addVisibilityToggle has created the toggle and stored the icon names.
	 */
	void applyPrimaryIcon(Context context) {
		if (visibilityToggle != null) {
			visibilityToggle.setImageDrawable(DrawableUtils.loadDrawable(context, primaryIconName));
			visibilityToggle.setTag(ICON_PRIMARY);
		}
	}

	void applySecondaryIcon(Context context) {
		if (visibilityToggle != null) {
			visibilityToggle.setImageDrawable(DrawableUtils.loadDrawable(context, secondaryIconName));
			visibilityToggle.setTag(ICON_SECONDARY);
		}
	}

	/**
	 * Get the EditText for text input
	 * @return the EditText instance
	 */
	public EditText getEditText(){
		return editText;
	}

	/**
	 * Assigns editText as a side effect; every other method dereferences it.
	 */
	protected RelativeLayout createInputRow(Context context, int topMargin,
										  int fieldHeight) {
		RelativeLayout row = new RelativeLayout(context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, fieldHeight);
		layoutParams.topMargin = topMargin;
		layoutParams.leftMargin = fieldMargin;
		layoutParams.rightMargin = fieldMargin;
		row.setLayoutParams(layoutParams);
		row.setBackgroundDrawable(new WhiteRoundedBorderDrawable(
				context));
		editText = createEditText(context);
		// The row can take focus itself, not only the EditText.
		row.setFocusable(true);
		row.setFocusableInTouchMode(true);
		row.addView(editText);
		row.setGravity(Gravity.CENTER_VERTICAL);
		return row;
	}

	/**
	 * Set text size for the EditText
	 * @param size text size in pixels
	 */
	public void setTextSize(int size) {
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}


	/**
	 * Set horizontal margins for the edit text
	 * @param start left margin in pixels (use -1 to keep current value)
	 * @param end right margin in pixels (use -1 to keep current value)
	 */
	public void setEditMargins(int start, int end) {
		// Margins are changed in place and apply on the next layout pass.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) editText.getLayoutParams();
		if (start >= 0) {
			lp.leftMargin = start;
		}
		if (end >= 0) {
			lp.rightMargin = end;
		}
	}


	/**
	 * Add a clear button that clears the input text
	 * @param context context
	 */
	public void addClearButton(Context context) {
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
				iconSize, iconSize);
		iconParams.rightMargin = iconMargin;
		iconParams.addRule(ALIGN_PARENT_RIGHT);
		iconParams.addRule(CENTER_VERTICAL);
		clearButton = new ImageView(context);
		clearButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		clearButton.setAdjustViewBounds(true);
		clearButton.setImageDrawable(DrawableUtils.loadDrawable(context,
				IconPaths.getClearPath()));
		clearButton.setLayoutParams(iconParams);
		int padding = screenWidth * 10 / 625;
		clearButton.setPadding(padding, padding, padding, padding);
		clearButton.setOnClickListener(new ClearClickListener(this));
		// The initial visibility matches whatever text is already present.
		clearButton.setVisibility(editText.length() > 0 ? VISIBLE : GONE);
		container.addView(clearButton);
	}

	/**
	 * Any value other than ICON_PRIMARY selects the secondary icon.
	 */
	public void switchIcon(Context context, int iconType) {
		if (iconType == ICON_PRIMARY) {
			applyPrimaryIcon(context);
		} else {
			applySecondaryIcon(context);
		}

	}

	/**
	 * Initialize the layout of the input field
	 * @param context context
	 * @param textPadding top margin of the input row
	 * @param gravity layout weight (0 for none)
	 * @param fieldHeight height of the field
	 */
	protected void initLayout(Context context, int textPadding, int gravity,
							  int fieldHeight) {
		// LinearLayout params assume a LinearLayout parent. A non-zero gravity is used as the
		// layout weight.
		if (gravity == 0) {
			setLayoutParams(new LinearLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT));
		} else {
			setLayoutParams(new LinearLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT, gravity));
		}
		setGravity(Gravity.CENTER);
		container = createInputRow(context, textPadding, fieldHeight);
		addView(container);
	}

	/**
	 * Add a title/label to the left of the input
	 * @param context context
	 * @param titleText title text
	 */
	public void addTitle(Context context, String titleText) {
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		titleParams.leftMargin = iconMargin;
		titleView = new TextView(context);
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextColor(0xff595656);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				textSize);
		titleView.setLayoutParams(titleParams);
		titleView.setText(titleText);
		container.addView(titleView);
	}

	/**
	 * Add a visibility toggle icon (e.g., show/hide password)
	 * @param context context
	 * @param primaryIcon primary icon path
	 * @param secondaryIcon secondary icon path
	 * @param callback state change callback
	 */
	public void addVisibilityToggle(Context context, String primaryIcon, String secondaryIcon,
								   StateCallback callback) {
		// Store icon names for later use by other methods
		this.primaryIconName = primaryIcon;
		this.secondaryIconName = secondaryIcon;
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
				iconSize, iconSize);
		iconParams.rightMargin = iconMargin;
		iconParams.addRule(ALIGN_PARENT_RIGHT);
		iconParams.addRule(CENTER_VERTICAL);
		visibilityToggle = new ImageView(context);
		visibilityToggle.setScaleType(ImageView.ScaleType.FIT_CENTER);
		visibilityToggle.setAdjustViewBounds(true);
		visibilityToggle.setImageDrawable(DrawableUtils.loadDrawable(
				context, primaryIcon));
		visibilityToggle.setTag(ICON_PRIMARY);
		visibilityToggle.setLayoutParams(iconParams);
		int padding = screenWidth * 10 / 625;
		visibilityToggle.setPadding(padding, padding, padding, padding);
		visibilityToggle.setOnClickListener(new ToggleClickListener(this, context, callback));
		container.addView(visibilityToggle);
	}

	/**
	 * Set left icon with a drawable
	 * @param drawable drawable to set
	 */
	public void setLeftIconDrawable(Drawable drawable) {
		if (leftIcon != null) {
			leftIcon.setImageDrawable(drawable);
		}
	}

	/**
	 * Add a view to the input row container.
	 *
	 * @param contentView the view to add to the container
	 */
	public void addContent(View contentView) {
		container.addView(contentView);
	}

	/**
	 * Set text content
	 * @param text text to set
	 */
	public void setText(String text){
		editText.setText(text);
	}

	/**
	 * Toggle visibility of the visibility toggle button (show/hide icon)
	 * Does not affect the clear button visibility.
	 * @param show true to show, false to hide
	 */
	public void setToggleVisible(boolean show) {
		if (visibilityToggle != null) {
			visibilityToggle.setVisibility(show ? VISIBLE : GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {
		
	}

	/**
	 * Get the current input text
	 * @return input text
	 */
	public String getText(){
		// Phone mode strips spaces, so "123 4567 8901" returns "12345678901".
		if (phoneFormat) {
			return editText.getText().toString().replace(" ","");
		}
		return editText.getText().toString();
	}
	
	/**
	 * Set text color
	 * @param color text color
	 */
	public void setTextColor(int color){
		editText.setTextColor(color);
	}
	
	/**
	 * Add left icon with specified icon path
	 * @param context context
	 * @param iconPath icon resource path
	 */
	public void addLeftIcon(Context context, String iconPath) {
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
				iconSize, iconSize);
		iconParams.leftMargin = iconMargin;
		iconParams.addRule(CENTER_VERTICAL);
		leftIcon = new ImageView(context);
		leftIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		leftIcon.setAdjustViewBounds(true);
		leftIcon.setImageDrawable(DrawableUtils.loadDrawable(context,
				iconPath));
		leftIcon.setLayoutParams(iconParams);
		container.addView(leftIcon);
	}
	
	/**
	 * Set title text (changes padding)
	 * @param titleText title text
	 */
	public void setTitle(String titleText) {
		if (titleView != null) {
			titleView.setText(titleText);
			titleView.setVisibility(VISIBLE);
			int padding = screenWidth * 25 / 625;
			editText.setPadding(0, padding, 0, padding);
		}
	}
	
	/**
	 * Set whether to mask input (password mode)
	 * @param masked true for password mode, false for visible text
	 */
	public void setMasked(boolean masked){
		// HideReturnsTransformationMethod shows the text in plain form.
		editText.setTransformationMethod(masked ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
	}
	
	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
	}
	
	/**
	 * Set input type for the edit text
	 * @param inputType input type constant from InputType
	 */
	public void setInputType(int inputType){
		editText.setInputType(inputType);
	}
	
	/**
	 * Set left icon image from an icon path
	 * @param context context
	 * @param resourceId icon resource path
	 */
	public void setLeftIconImage(Context context,String resourceId) {
		if (leftIcon != null) {
			leftIcon.setImageDrawable(DrawableUtils.loadDrawable(context, resourceId));
		}
	}
	
	/**
	 * Set hint text for the edit text
	 * @param hintText hint text
	 */
	public void setHint(String hintText){
		editText.setHint(hintText);
	}
	
	/**
	 * Set phone format mode (automatically formats as user types)
	 * @param isPhoneFormat true to enable phone formatting
	 */
	public void setPhoneFormat(boolean isPhoneFormat){
		phoneFormat = isPhoneFormat;
		// The input type becomes TYPE_CLASS_PHONE even when false is passed.
		editText.setInputType(InputType.TYPE_CLASS_PHONE);
	}
	
	/**
	 * Set lower case only mode
	 * @param isLowerCaseOnly true to force lowercase input
	 */
	public void setLowerCaseOnly(boolean isLowerCaseOnly) {
		lowerCaseOnly = isLowerCaseOnly;
	}
	
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// With empty text the clear button stays as it is, whatever the focus.
		if (clearButton != null && editText.length() > 0) {
			clearButton.setVisibility(hasFocus ? VISIBLE : GONE);
		}
	}
	
	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		if (clearButton != null) {
			clearButton.setVisibility(charSequence != null && charSequence.length() > 0 ? VISIBLE : GONE);
		}
		// Empty text, which shows the hint, uses the normal typeface. Any typed text is bold.
		if (editText.getText().length() < 1) {
			editText.setTypeface(Typeface.DEFAULT);
		} else {
			editText.setTypeface(Typeface.DEFAULT_BOLD);
		}
		if (phoneFormat) {
			digitsText = editText.getText().toString().replace(" ", "");
			formatBuffer.setLength(0);
			// Groups the digits as 3, 4 and the rest: "12345678901" becomes "123 4567 8901". Fewer
			// than 4 digits are left as they are.
			if (digitsText.length() < 4) {
				formatBuffer.append(digitsText);
			} else {
				formatBuffer.append(digitsText.substring(0,3));
				formatBuffer.append(" ");
				formatBuffer.append(digitsText.substring(3,digitsText.length() > 7 ? 7 : digitsText.length()));
				if (digitsText.length() > 7) {
					formatBuffer.append(" ");
					formatBuffer.append(digitsText.substring(7));
				}
			}
			// Rewrites only when the text differs. Without this check, the nested onTextChanged
			// would rewrite forever.
			if (!editText.getText().toString().equals(formatBuffer.toString())) {
				int selectionIndex = editText.getSelectionStart();
				if (selectionIndex > 0) {
					// Moves the cursor by the change in length. Typing a fourth digit turns "1234"
					// into "123 4", so the cursor goes from 4 to 5.
					selectionIndex += formatBuffer.toString().length() - editText.getText().toString().length();
				}
				editText.setText(formatBuffer.toString());
				// The length filter may have shortened the text, so the cursor stays within it.
				selectionIndex = Math.min(selectionIndex, editText.length());
				// A cursor that lands just after an inserted space steps back before it.
				if (selectionIndex > 0 && formatBuffer.toString().charAt(selectionIndex - 1) == ' ') {
					selectionIndex--;
				}
				editText.setSelection(selectionIndex);
			}
		} else if (lowerCaseOnly) {
			rawText = editText.getText().toString();
			// Lowercasing in the default locale can change the length, so the cursor moves back by
			// the difference.
			String lowerCaseText = rawText.toLowerCase(Locale.getDefault());
			if (!rawText.equals(lowerCaseText)) {
				int selectionIndex = editText.getSelectionStart();
				if (rawText.length() != lowerCaseText.length()) {
					selectionIndex -= rawText.length() - lowerCaseText.length();
				}
				editText.setText(lowerCaseText);
				editText.setSelection(selectionIndex);
			}
		}
	}

	/**
	 * Set click listener for the input field container
	 * @param listener click listener
	 */
	@Override
	public void setOnClickListener(OnClickListener listener){
		// Clicks are set on the inner row, not on this outer layout.
		container.setOnClickListener(listener);
	}

}
