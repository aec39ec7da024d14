/*
 * Text-entry row: a RelativeLayout holding one inner container, and in that container an EditText.
 * The optional add* methods place a label, left icon, clear button or toggle icon into the
 * container, so they must run after the constructor has built it. The class listens to its own
 * EditText for text and focus changes. onTextChanged keeps the clear button and typeface in step
 * with the content, and rewrites the text either into 3-4-4 phone grouping or into lowercase. The
 * type value chosen at construction sets the height, the margins and whether the container draws a
 * shadow or a white border.
 */
package com.elvano.sdk.platform.common.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Locale;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.view.shape.ShadowDrawable;
import com.elvano.sdk.platform.common.view.shape.WhiteRoundedBorderDrawable;

public class InputFieldLayout extends RelativeLayout implements TextWatcher, View.OnFocusChangeListener {
	public static final int TYPE_ONE =1;
	public static final int TYPE_TWO =2;
	public static interface ActionListener{
		void onAction();
	}
	/**
	 * 手机号
	 */
	private boolean formatSpaces=false;
	
	/**
	 * Applied only when formatSpaces is false. onTextChanged then lowercases the whole text with
	 * the default locale.
	 */
	private boolean lowercaseOnly=false;
	
	/**
	 * Layout variant. TYPE_ONE gives a 40dp height. Types 0 and 9 get a shadow background and 3dp
	 * bottom margins, and only type 0 shifts the text past the left icon.
	 */
	private int type=0;
	
	/**
	 * Both stay null until addRightIcon or addClearButton runs; every method that touches them
	 * checks for null first.
	 */
	private ImageView leftIcon, clearButton;
	/**
	 * Package-private so VisibilityToggleListener can read its tag: 1 means the normal icon is
	 * shown, 2 the toggled one.
	 */
	ImageView eyeIcon;
	private String lowerText,formattedText;
	/**
	 * A scratch buffer reused by onTextChanged and emptied with setLength(0) on each pass.
	 */
	private StringBuffer formatBuffer = new StringBuffer();
	/**
	 * The same object as inputContainer (createContainer returns it), and the parent of every view
	 * added by the add* methods.
	 */
	protected RelativeLayout container;
	private RelativeLayout inputContainer;
	protected EditText inputText;
	private TextView labelView;
	/**
	 * iconSpacing (26dp) is the left icon's size and the EditText's right margin; iconSize (15dp)
	 * is the size of the clear and toggle icons.
	 */
	protected int baseWidth, iconSpacing, iconSize;
	/**
	 * sideMargin is the container's left and right margin; edgeMargin (14dp) insets the icons and
	 * the label from the container's edges.
	 */
	private int sideMargin, edgeMargin;
	private int minWidth;
	/**
	 * Kept so showNormalIcon and showToggledIcon can reload the drawables by name.
	 */
	private String normalIconName, toggledIconName;
    
	public InputFieldLayout(Context context) {
		// Chains down with a top margin of -1 and type 0.
		this(context, -1);
	}

	public InputFieldLayout(Context context, int topMargin) {
		this(context,topMargin,0);
	}
	
	public InputFieldLayout(Context context, int topMargin,int type) {
		this(context,topMargin,type,0);
	}
	
	public InputFieldLayout(Context context,int topMargin,int type,int extra) {
		super(context);
		// type is stored before initLayout because createEditText reads the field, not the
		// argument.
		this.type=type;
		int h=0;
		float s=0f;
		// TYPE_ONE gives a 40dp height and 24dp side margins; every other value, including the
		// default 0, gives 58dp and 21dp.
		if(type==InputFieldLayout.TYPE_ONE){
			h=40;
			s=24;
		}else {
			h=58;
			s=21;
		}
		// All pixel sizes are computed before initLayout, since createContainer and createEditText
		// read them.
		sideMargin = DensityUtil.dpToPx(context, s);
		minWidth = DensityUtil.dpToPx(context, 140);
		iconSpacing=DensityUtil.dpToPx(context,26);
		iconSize = DensityUtil.dpToPx(context, 15);
		edgeMargin = DensityUtil.dpToPx(context, 14);
		int inputHeight = DensityUtil.dpToPx(context, h);
		initLayout(context, topMargin, type, inputHeight);
	}
	
	/**
	 * Reads TextView's private cursor resource id and its editor by reflection, loads that
	 * drawable twice, and tints each copy with SRC_IN. It then stores the pair as the editor's
	 * cursor drawables. Any exception or error, such as a missing field, is swallowed and leaves
	 * the default cursor.
	 */
	private void setCursorColor(EditText view, int color){
        try {
            // Get the cursor resource id
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            int drawableResId = field.getInt(view);
 
            // Get the editor
            field = TextView.class.getDeclaredField("mEditor");
            field.setAccessible(true);
            Object editor = field.get(view);
 
            // Get the drawable and set a color filter
            Drawable[] drawables = new Drawable[2];
            drawables[0] = view.getContext().getResources().getDrawable(drawableResId);
            drawables[1] = view.getContext().getResources().getDrawable(drawableResId);
            drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            field = editor.getClass().getDeclaredField("mCursorDrawable");
            field.setAccessible(true);
            field.set(editor, drawables);
        } catch (Throwable ignored) {
        }
    }
 
	/**
	 * 创建输入框
	 */
	private EditText createEditText(Context context) {
		RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		editParams.leftMargin = DensityUtil.dpToPx(context, 14);
		if(type ==0 ){
			editParams.bottomMargin = DensityUtil.dpToPx(context, 3);
			// For type 0 the text starts at 14 + 26 + 18 = 58dp, just past the 26dp icon placed by
			// addRightIcon.
			editParams.leftMargin = editParams.leftMargin + iconSpacing + DensityUtil.dpToPx(context, 18);
		}else if(type ==9){
			editParams.bottomMargin = DensityUtil.dpToPx(context, 3);
		}
		// The 26dp right margin leaves room for the right-aligned clear or toggle icon.
		editParams.rightMargin = iconSpacing;
		EditText editText = new EditText(context);
		editText.setBackgroundColor(Color.TRANSPARENT);
		// The raw type selects a password-style keyboard without masking the text; masking is
		// controlled separately by setPasswordMode.
		editText.setRawInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
		// At most 20 characters. In phone format the inserted spaces count too, so 11 digits take
		// 13.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		editText.setGravity(Gravity.CENTER_VERTICAL);
		editText.setPadding(0, 0, 0, 0);

		editText.setSingleLine();
		editText.setTextColor(0xff333333);
		editText.setHintTextColor(0xFFCDCCCE);

		editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		editText.setLayoutParams(editParams);

		// The layout registers itself, so onTextChanged and onFocusChange below receive this
		// field's events.
		editText.addTextChangedListener(this);
		editText.setOnFocusChangeListener(this);
		
		editText.setCursorVisible(true);
		// The cursor takes the same grey as the hint.
		setCursorColor(editText,0xFFCDCCCE);
		return editText;
	}

	/**
	 * 切换到初始图标
	 */
	void showNormalIcon(Context context) {
		// Does nothing until addToggleIcon has created eyeIcon. The tag records the state for
		// VisibilityToggleListener.
		if (eyeIcon != null) {
			eyeIcon.setImageDrawable(DrawableUtils.loadDrawable(context, normalIconName));
			eyeIcon.setTag(1);
		}
	}

	/**
	 * 切换到另一个图标
	 */
	void showToggledIcon(Context context) {
		if (eyeIcon != null) {
			eyeIcon.setImageDrawable(DrawableUtils.loadDrawable(context, toggledIconName));
			eyeIcon.setTag(2);
		}
	}

	/**
	 * 获取输入框
	 */
	public EditText getEditText() {
		return inputText;
	}

	/**
	 * 设置输入框的背景宽度
	 */
	public void setContainerWidth(int width) {
		LayoutParams containerParams = (RelativeLayout.LayoutParams) inputContainer.getLayoutParams();
		// Negative values are ignored, so this cannot set MATCH_PARENT or WRAP_CONTENT. The params
		// object is changed in place.
		if (width >= 0) {
			containerParams.width = width;
		}
	}

	/**
	 * 设置输入框的左右边距
	 * 
	 * @param leftMargin
	 *            左边距
	 * @param rightMargin
	 *            右边距
	 */
	public void setEditMargins(int leftMargin, int rightMargin) {
		LayoutParams layoutParams = (RelativeLayout.LayoutParams) inputText.getLayoutParams();
		// Pass a negative value to keep that side's current margin.
		if (leftMargin >= 0) {
			layoutParams.leftMargin = leftMargin;
		}
		if (rightMargin >= 0) {
			layoutParams.rightMargin = rightMargin;
		}
	}

	/**
	 * 添加清空按钮
	 * 
	 */
	public void addClearButton(Context context) {
		LayoutParams buttonParams = new LayoutParams(iconSize, iconSize);
		buttonParams.rightMargin = edgeMargin;
		// Right-aligned and vertically centred, in the same slot that addToggleIcon uses.
		buttonParams.addRule(ALIGN_PARENT_RIGHT);
		buttonParams.addRule(CENTER_VERTICAL);

		clearButton = new ImageView(context);
		clearButton.setScaleType(ScaleType.FIT_CENTER);
		clearButton.setAdjustViewBounds(true);
		clearButton.setImageDrawable(DrawableUtils.loadDrawable(context, IconPaths.getClearPath()));
		clearButton.setLayoutParams(buttonParams);
		int iconPadding = baseWidth * 10 / 625;
		clearButton.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);

		clearButton.setOnClickListener(new ClearClickListener2(this));
		// Starts visible only if text is already present; onTextChanged and onFocusChange keep it
		// updated afterwards.
		clearButton.setVisibility(inputText.length() > 0 ? VISIBLE : GONE);

		container.addView(clearButton);
	}

	/**
	 * 设置图标模式
	 * 
	 * @param mode
	 *            图标模式
	 */
	public void setIconMode(Context context, int mode) {
		// Mode 1 shows the normal icon and any other value shows the toggled one. The
		// OnToggleListener is not called.
		if (mode == 1) {
			showNormalIcon(context);
		} else {
			showToggledIcon(context);
		}
	}

	/**
	 * 初始化布局
	 */
	protected void initLayout(Context context, int topMargin, int type, int height) {
		// LinearLayout params, so this view expects a LinearLayout parent. The container is built,
		// together with its EditText, before it is added.
		final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutParams);
		setGravity(Gravity.CENTER);
		container = createContainer(context, topMargin, height, type);
		addView(container);
	}

	/**
	 * 添加提示的文字的标签
	 */
	public void addLabel(Context context, String text) {
		LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		labelParams.leftMargin = edgeMargin;
		// Types 0 and 9 use the same 3dp bottom margin as the EditText, so the label lines up with
		// the text.
		if(type ==0 || type ==9){
			labelParams.bottomMargin = DensityUtil.dpToPx(context, 3);
		}

		labelView = new TextView(context);
		labelView.setGravity(Gravity.CENTER);
		labelView.setTextColor(0xff595656);
		labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		labelView.setLayoutParams(labelParams);
		labelView.setText(text);

		container.addView(labelView);
	}

	/**
	 * 可切换的图标的添加
	 * 
	 * @param normalIconName
	 *            初始图标
	 * @param toggledIconName
	 *            切换后的图标
	 */
	public void addToggleIcon(final Context context, String normalIconName, String toggledIconName, final OnToggleListener listener) {
		// The names are stored so the icon can be swapped later. The icon starts in the normal
		// state with tag 1, and clicks flip it through VisibilityToggleListener.
		this.normalIconName = normalIconName;
		this.toggledIconName = toggledIconName;
		LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
		iconParams.rightMargin = edgeMargin;
		iconParams.addRule(ALIGN_PARENT_RIGHT);
		iconParams.addRule(CENTER_VERTICAL);

		eyeIcon = new ImageView(context);
		eyeIcon.setScaleType(ScaleType.FIT_CENTER);
		eyeIcon.setAdjustViewBounds(true);
		eyeIcon.setImageDrawable(DrawableUtils.loadDrawable(context, normalIconName));
		eyeIcon.setTag(1);
		eyeIcon.setLayoutParams(iconParams);
		int iconPadding = baseWidth * 10 / 625;
		eyeIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);

		// 设置图标的点击事件
		eyeIcon.setOnClickListener(new VisibilityToggleListener(this,context,listener));

		container.addView(eyeIcon);
	}

	/**
	 * 左图标imageView的添加
	 */
	public void addRightIcon(Context context, String leftIconName) {
		// Places leftIcon at the container's left edge, a 26dp square, vertically centred.
		LayoutParams iconParams = new LayoutParams(iconSpacing,iconSpacing);
		iconParams.leftMargin = edgeMargin;
		iconParams.addRule(CENTER_VERTICAL);

		leftIcon = new ImageView(context);
		leftIcon.setScaleType(ScaleType.FIT_CENTER);
		leftIcon.setAdjustViewBounds(true);
		leftIcon.setImageDrawable(DrawableUtils.loadDrawable(context, leftIconName));
		leftIcon.setLayoutParams(iconParams);

		container.addView(leftIcon);
	}

	/**
	 * 设置左图标
	 */
	public void setLeftIcon(Drawable drawable) {
		if (leftIcon != null) {
			leftIcon.setImageDrawable(drawable);
		}
	}

	public void addExtraView(View view) {
		container.addView(view);
	}

	public void setInputText(String inputFromUser) {
		// Fires onTextChanged, so phone grouping or lowercasing is applied to this text as well.
		inputText.setText(inputFromUser);
	}

	public void setIconVisible(boolean flag) {
		if (eyeIcon != null) {
			eyeIcon.setVisibility(flag ? VISIBLE : GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	/**
	 * 创建背景视图
	 */
	@SuppressWarnings("deprecation")
	protected RelativeLayout createContainer(Context context, int topMargin,  int height, int type) {
		inputContainer = new RelativeLayout(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
		params.topMargin = topMargin;
		params.leftMargin = sideMargin;
		params.rightMargin = sideMargin;
		// Side margins come from sideMargin (24dp for TYPE_ONE, 21dp otherwise), with a fixed 5dp
		// below.
		params.bottomMargin = DensityUtil.dpToPx(context, 5);

		inputContainer.setLayoutParams(params);

		inputText = createEditText(context);
		// The container itself can take focus, including in touch mode.
		inputContainer.setFocusable(true);
		inputContainer.setFocusableInTouchMode(true);
		inputContainer.addView(inputText);
		inputContainer.setGravity(Gravity.CENTER_VERTICAL);
		// Types 0 and 9 get a drop shadow through ShadowDrawable; all others get the white rounded
		// border drawable.
		if(type ==0 || type ==9){
			Logger.debug("YzSdk-setShadowDrawable type is true");
			ShadowDrawable.setShadowDrawableCompat(inputContainer, Color.parseColor("#00000000"), DensityUtil.dpToPx(context, 3), Color.parseColor("#23000000"),
					DensityUtil.dpToPx(context, 5), 0, DensityUtil.dpToPx(context, 2.5f));
		}else {
			Logger.debug("YzSdk-setShadowDrawable type is false");
			inputContainer.setBackgroundDrawable(new WhiteRoundedBorderDrawable(context));
		}
		return inputContainer;
	}

	public String getInputText() {
		if (formatSpaces) {
			// In phone format the display spaces are stripped, so "138 1234 5678" returns
			// "13812345678".
			return inputText.getText().toString().replace(" ", "");
		} else {
			return inputText.getText().toString();
		}
	}

	/**
	 * 设置输入框的字体大小
	 */
	public void setInputTextSize(int textSize) {
		inputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
	}

	/**
	 * 设置输入框的上下边距
	 */
	public void setContainerMargins(int topMargin, int bottomMargin) {
		LayoutParams layoutParams = (RelativeLayout.LayoutParams) inputContainer.getLayoutParams();
		if (topMargin >= 0) {
			layoutParams.topMargin = topMargin;
		}
		if (bottomMargin >= 0) {
			layoutParams.bottomMargin = bottomMargin;
		}
	}

	public void setLabelText(String text) {
		// Only works after addLabel. Vertical padding of baseWidth*25/625 is also added to the
		// EditText.
		if (labelView != null) {
			labelView.setText(text);
			labelView.setVisibility(VISIBLE);
			int padding = baseWidth * 25 / 625;
			inputText.setPadding(0, padding, 0, padding);
		}
	}

	public void setPasswordMode(boolean isPassword) {
		// HideReturnsTransformationMethod shows the text in plain form.
		inputText.setTransformationMethod(isPassword ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void setInputTextColor(int textColor) {
		inputText.setTextColor(textColor);
	}

	public void setRightIconImage(Context context, String imagePath) {
		// Changes leftIcon, the one placed by addRightIcon, and does nothing if that was never
		// called.
		if (leftIcon != null) {
			leftIcon.setImageDrawable(DrawableUtils.loadDrawable(context, imagePath));
		}
	}

	public void setInputHint(String hint) {
		inputText.setHint(hint);
	}

	public void setPhoneFormat(boolean phoneFormat) {
		this.formatSpaces = phoneFormat;
		// This replaces the input type set in createEditText with the phone keyboard.
		inputText.setInputType(EditorInfo.TYPE_CLASS_PHONE);
	}

	public void setInputMode(int inputType) {
		inputText.setInputType(inputType);
	}

	public void setLowercaseOnly(boolean lowercaseOnly) {
		// Takes effect on the next text change; text already present is not converted.
		this.lowercaseOnly = lowercaseOnly;
	}
	
	public interface OnToggleListener {
		public void onToggle(int flag);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only a non-empty field shows or hides the button on focus change. An empty field leaves
		// it as onTextChanged set it, already GONE.
		if (clearButton != null && this.inputText.length() > 0) {
			clearButton.setVisibility(hasFocus ? VISIBLE : GONE);
		}

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (clearButton != null) {
			clearButton.setVisibility(s != null && s.length() > 0 ? VISIBLE : GONE);
		}

		// The text is bold when non-empty; an empty field shows its hint in the default typeface.
		inputText.setTypeface(inputText.getText().length() < 1 ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);

		if (formatSpaces) {
			// 按 3 4 4 分组插入空格
			formattedText = this.inputText.getText().toString().replace(" ", "");
			formatBuffer.setLength(0);
			// Digits are regrouped 3-4-4. For example "13812345678" becomes "138 1234 5678", while
			// fewer than four digits stay unspaced.
			if (formattedText.length() < 4) {
				formatBuffer.append(formattedText);
			} else {
				formatBuffer.append(formattedText.substring(0, 3));
				formatBuffer.append(" ");
				formatBuffer.append(formattedText.substring(3, formattedText.length() > 7 ? 7 : formattedText.length()));
				if (formattedText.length() > 7) {
					formatBuffer.append(" ");
					formatBuffer.append(formattedText.substring(7));
				}
			}
			// setText below re-enters onTextChanged. The second pass finds the text already
			// formatted, so this check ends the recursion.
			if (!this.inputText.getText().toString().equals(formatBuffer.toString())) {
				int offset = this.inputText.getSelectionStart();
				if (offset > 0) {
					// The cursor shifts by the change in length. Typing "1384" with the cursor at
					// 4 yields "138 4" and a cursor at 5.
					offset += formatBuffer.toString().length() - this.inputText.getText().toString().length();
				}
				this.inputText.setText(formatBuffer.toString());
				offset = Math.min(offset, this.inputText.length());
				// If the cursor would land just after a space, it is moved back before that space.
				if (offset > 0 && formatBuffer.toString().charAt(offset - 1) == ' ') {
					offset--;
				}
				this.inputText.setSelection(offset);
			}
		} else if (lowercaseOnly) {
			lowerText = this.inputText.getText().toString();
			String processLowercaseText = lowerText.toLowerCase(Locale.getDefault());
			if (!lowerText.equals(processLowercaseText)) {
				int offset = this.inputText.getSelectionStart();
				// Lowercasing can change the string's length for some characters; the cursor
				// shifts by that difference.
				if (lowerText.length() != processLowercaseText.length()) {
					offset -= lowerText.length() - processLowercaseText.length();
				}
				this.inputText.setText(processLowercaseText);
				this.inputText.setSelection(offset);
			}
		}
	}
	
	@Override
	public void setOnClickListener(View.OnClickListener listener){
		// Clicks are routed to the inner container rather than to this outer layout.
		container.setOnClickListener(listener);
	}
	
}
