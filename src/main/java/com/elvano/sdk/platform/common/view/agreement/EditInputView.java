/*
 * Builds a RelativeLayout holding one rounded, bordered row with a single-line EditText; callers
 * then add optional parts such as a left icon, clear button, toggle icon, password eye, label or
 * send-code button through the add methods. The view is its own TextWatcher and focus listener:
 * focus swaps the row's border, and each text change toggles the clear button and bold typeface,
 * and may rewrite the text for phone grouping or lowercase. The small listener classes in this
 * package reach into its package-private fields to act on it. A countdown runs through handler and
 * countdownRunnable, which reposts itself each second, so startCountdown needs a send-code button
 * added first.
 */
package com.elvano.sdk.platform.common.view.agreement;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.PreferenceHelper;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * It registers itself on its own EditText in createEditText, so it receives every text and focus
 * change of that field.
 */
public class EditInputView extends RelativeLayout implements TextWatcher, View.OnFocusChangeListener {

    public static final int STYLE_COMPACT = 1;
    public static final int STYLE_WIDE = 2;
    /**
     * Horizontal margin of the row in pixels: 24dp for STYLE_COMPACT and 21dp for any other style.
     */
    private int sideMargin;
    private int maxWidth;
    private int iconMargin;
    protected EditText inputField;
    /**
     * initViews stores createWrapper's return value here, and that value is wrapper, so container
     * and wrapper refer to the same RelativeLayout.
     */
    protected RelativeLayout container;
    private RelativeLayout wrapper;
    /**
     * Assigned by both addSendCodeButton and addHintLabel, so the countdown and
     * setLabelClickListener act on whichever of them was called last.
     */
    TextView sendCodeButton;
    private ImageView clearButton;
    private ImageView leftIcon;
    ImageView rightIcon;
    ImageView eyeIcon;
    /**
     * Base for icon padding, computed as viewWidth * 10 / 625 in addClearButton and addToggleIcon.
     */
    protected int viewWidth;
    private String firstIcon;
    private String secondIcon;
    protected int smallIconSize;
    protected int iconSize;
    /**
     * Style passed to the constructor; addHintLabel checks it for 0 or 9.
     */
    private int type = 0;
    /**
     * When true, onTextChanged regroups the digits with spaces and getText strips them out again;
     * this is checked before lowerCaseOnly.
     */
    private boolean phoneFormat = false;
    private boolean lowerCaseOnly = false;
    private String lowerText;
    private String digits;
    /**
     * Scratch buffer reused by every phone-format pass, emptied with setLength(0) before each use.
     */
    private StringBuffer formatBuffer = new StringBuffer();
    private Activity activity;
    /**
     * onFocusChange swaps these two onto wrapper. They differ only in stroke alpha unless style
     * 10001 repaints normalBackground.
     */
    GradientDrawable normalBackground = new GradientDrawable();
    GradientDrawable focusBackground = new GradientDrawable();
    /**
     * Starts false to match the hide icon that addPasswordToggle shows, and PasswordToggleListener
     * flips it on each eye-icon click.
     */
    boolean passwordVisible = false;

    public EditInputView(Context context) {
        // The default topMargin of -1 is passed straight into the wrapper's
        // LayoutParams.topMargin.
        this(context, -1);
    }

    public EditInputView(Context context, int topMargin) {
        this(context, topMargin, 0);
    }

    public EditInputView(Context context, int topMargin, int style) {
        this(context, topMargin, style, 0);
    }

    /**
     * Every dp size is converted to pixels here before initViews builds the children that read
     * them, which is why initViews must come last.
     */
    public EditInputView(Context context, int topMargin, int style, int wrapperPadding) {
        super(context);
        this.type = style;
        int inputHeight = DensityUtil.dpToPx(context, 40.0F);
        sideMargin = DensityUtil.dpToPx(context, style == STYLE_COMPACT ? 24.0F : 21.0F);
        maxWidth = DensityUtil.dpToPx(context, 140.0F);
        smallIconSize = DensityUtil.dpToPx(context, 20.0F);
        iconSize = DensityUtil.dpToPx(context, 15.0F);
        iconMargin = DensityUtil.dpToPx(context, 14.0F);
        initViews(context, topMargin, style, inputHeight);
    }

    // Tints the text cursor through the hidden TextView/Editor fields; silently ignored where unavailable.
    private void tintCursor(EditText editText, int color) {
        try {
            Field cursorField = TextView.class.getDeclaredField("mCursorDrawableRes");
            cursorField.setAccessible(true);
            int resId = cursorField.getInt(editText);

            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editor = editorField.get(editText);

            Field drawableField = editor.getClass().getDeclaredField("mCursorDrawable");
            drawableField.setAccessible(true);

            // Two tinted copies are made because the Editor field is set to a two-element drawable
            // array. Any failure, such as a missing field or a null editor, lands in the empty
            // catch and leaves the default cursor.
            Drawable first = editText.getContext().getResources().getDrawable(resId);
            Drawable second = editText.getContext().getResources().getDrawable(resId);
            Drawable[] cursorDrawables = {first, second};
            cursorDrawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            cursorDrawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawableField.set(editor, cursorDrawables);
        } catch (Throwable ignored) { }
    }

    private EditText createEditText(Context context, int variant) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 40.0F));
        lp.leftMargin = DensityUtil.dpToPx(context, 40.0F);
        // Style 10002 adds a 40dp right margin as well, so the text stops short of the right edge
        // too.
        if (variant == 10002) {
            lp.rightMargin = DensityUtil.dpToPx(context, 40.0F);
        }
        EditText edit = new EditText(context);
        edit.setBackgroundColor(Color.TRANSPARENT);
        // setRawInputType changes only the keyboard type, not how the text is displayed; masking
        // comes from setPasswordMode or from the setInputType calls in PasswordToggleListener.
        edit.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Entry is capped at 20 characters. With phone format the inserted spaces count toward
        // this cap, so for example 11 digits become 13 characters.
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        edit.setGravity(Gravity.CENTER_VERTICAL);
        // Style 1 also pads the text 40dp inward, on top of the 40dp left margin.
        if (variant == 1) {
            edit.setPadding(DensityUtil.dpToPx(context, 40.0F), 0, 0, 0);
        }
        edit.setSingleLine();
        edit.setTextColor(Color.WHITE);
        edit.setHintTextColor(0xFFCDCCCE);
        edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        edit.setLayoutParams(lp);
        edit.addTextChangedListener(this);
        edit.setOnFocusChangeListener(this);
        edit.setCursorVisible(true);
        tintCursor(edit, 0xFFCDCCCE);
        return edit;
    }

    /**
     * Tags 1 and 2 record which icon is shown, and IconClickListener reads the tag to decide which
     * icon to switch to.
     */
    void applyFirstIcon(Context context) {
        if (rightIcon != null) {
            rightIcon.setImageDrawable(DrawableUtils.loadDrawable(context, firstIcon));
            rightIcon.setTag(1);
        }
    }

    void applySecondIcon(Context context) {
        if (rightIcon != null) {
            rightIcon.setImageDrawable(DrawableUtils.loadDrawable(context, secondIcon));
            rightIcon.setTag(2);
        }
    }

    public EditText getInputField() {
        return inputField;
    }

    /**
     * A negative width keeps the current value; the existing LayoutParams are changed in place.
     */
    public void setContainerWidth(int width) {
        LayoutParams lp = (LayoutParams) wrapper.getLayoutParams();
        if (width >= 0) {
            lp.width = width;
        }
    }

    /**
     * Each negative argument leaves that margin unchanged.
     */
    public void setInputMargins(int left, int right) {
        LayoutParams lp = (LayoutParams) inputField.getLayoutParams();
        if (left >= 0) {
            lp.leftMargin = left;
        }
        if (right >= 0) {
            lp.rightMargin = right;
        }
    }

    /**
     * The button is right-aligned in container. It starts visible only if the field already has
     * text; after that, onTextChanged and onFocusChange keep its visibility in step.
     */
    public void addClearButton(Context context) {
        LayoutParams lp = new LayoutParams(iconSize, iconSize);
        lp.rightMargin = iconMargin;
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        clearButton = new ImageView(context);
        clearButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        clearButton.setAdjustViewBounds(true);
        clearButton.setImageDrawable(DrawableUtils.loadDrawable(context, IconPaths.getClearPath()));
        clearButton.setLayoutParams(lp);
        // For example, a viewWidth of 1250 px gives 1250*10/625 = 20 px of padding on each side.
        // Integer division truncates, so any viewWidth below 63 gives 0.
        int pad = viewWidth * 10 / 625;
        clearButton.setPadding(pad, pad, pad, pad);
        clearButton.setOnClickListener(new ClearTextListener(this));
        clearButton.setVisibility(inputField.length() > 0 ? VISIBLE : GONE);
        container.addView(clearButton);
    }

    /**
     * Index 1 selects the first icon and any other value selects the second. Only the image and
     * tag change; the OnIconClickListener is not called.
     */
    public void setIconType(Context context, int index) {
        if (index == 1) {
            applyFirstIcon(context);
        } else {
            applySecondIcon(context);
        }
    }

    /**
     * The context is kept as activity only when it is one; onFocusChange later passes this field
     * to DeviceUtils.hideKeyboard.
     */
    protected void initViews(Context context, int topMargin, int style, int inputHeight) {
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        // Both backgrounds share an 8dp radius and a 1dp stroke. The focused one uses the stroke
        // color at full alpha, the normal one at alpha 0x85.
        focusBackground.setColor(Color.TRANSPARENT);
        focusBackground.setCornerRadius(DensityUtil.dpToPx(context, 8.0F));
        focusBackground.setStroke(DensityUtil.dpToPx(context, 1.0F), 0xFFFEA50D);
        normalBackground.setColor(Color.TRANSPARENT);
        normalBackground.setCornerRadius(DensityUtil.dpToPx(context, 8.0F));
        normalBackground.setStroke(DensityUtil.dpToPx(context, 1.0F), 0x85FEA50D);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        container = createWrapper(context, topMargin, inputHeight, style);
        addView(container);
    }

    /**
     * Does nothing before createWrapper has run. Otherwise the label goes into the same row as the
     * input, 10dp from the left and vertically centered.
     */
    public void addLabel(Context context, String text) {
        if (wrapper == null) return;
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(0xFFFFFFFF);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        lp.leftMargin = DensityUtil.dpToPx(context, 10.0F);
        wrapper.addView(label, lp);
    }

    /**
     * Only the listener argument is used: it is wrapped and set on the send-code button, and
     * nothing happens if no such button has been added yet.
     */
    public void setLabelClickListener(Context context, String text, View.OnClickListener listener) {
        if (sendCodeButton == null) return;
        sendCodeButton.setOnClickListener(new DelegatingClickListener(this, listener));
    }

    /**
     * Both image paths are kept so applyFirstIcon and applySecondIcon can swap them later. The
     * icon starts in state 1, showing restImage.
     */
    public void addToggleIcon(Context context, String restImage, String forbidImage, OnIconClickListener listener) {
        firstIcon = restImage;
        secondIcon = forbidImage;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(iconSize, iconSize);
        lp.rightMargin = iconMargin;
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        rightIcon = new ImageView(context);
        rightIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        rightIcon.setAdjustViewBounds(true);
        rightIcon.setImageDrawable(DrawableUtils.loadDrawable(context, restImage));
        rightIcon.setTag(1);
        rightIcon.setLayoutParams(lp);
        int pad = viewWidth * 10 / 625;
        rightIcon.setPadding(pad, pad, pad, pad);
        rightIcon.setOnClickListener(new IconClickListener(this, context, listener));
        container.addView(rightIcon);
    }

    public void setLeftIcon(Drawable drawable) {
        if (leftIcon != null) {
            leftIcon.setImageDrawable(drawable);
        }
    }

    public void addContent(View view) {
        container.addView(view);
    }

    public void setText(String text) {
        inputField.setText(text);
    }

    public void setRightIconVisible(boolean visible) {
        if (rightIcon != null) {
            rightIcon.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Builds the bordered row and its EditText. It must run after sideMargin is set, because it
     * reads that value for the row's side margins.
     */
    protected RelativeLayout createWrapper(Context context, int topMargin, int height, int style) {
        wrapper = new RelativeLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        lp.topMargin = topMargin;
        lp.leftMargin = sideMargin;
        lp.rightMargin = sideMargin;
        wrapper.setLayoutParams(lp);

        inputField = createEditText(context, style);
        // Read-only variant with its own background
        if (style == 10001) {
            inputField.setFocusable(false);
            inputField.setClickable(false);
            inputField.setCursorVisible(false);
            // This repaints the shared normalBackground, so its new fill and stroke also come back
            // whenever onFocusChange restores the normal background.
            normalBackground.setColor(0x80413E3E);
            normalBackground.setCornerRadius(DensityUtil.dpToPx(context, 8.0F));
            normalBackground.setStroke(DensityUtil.dpToPx(context, 1.0F), 0x47FFFFFF);
        }
        wrapper.setBackground(normalBackground);
        wrapper.setFocusable(true);
        wrapper.setFocusableInTouchMode(true);
        wrapper.addView(inputField);
        wrapper.setGravity(Gravity.CENTER_VERTICAL);
        return wrapper;
    }

    /**
     * With phone format the grouping spaces are removed, so "123 4567 8901" is returned as
     * "12345678901".
     */
    public String getText() {
        if (phoneFormat) {
            return inputField.getText().toString().replace(" ", "");
        }
        return inputField.getText().toString();
    }

    public void setTextSize(int sp) {
        inputField.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setWrapperMargins(int margin, int bottom) {
        LayoutParams lp = (LayoutParams) wrapper.getLayoutParams();
        if (margin >= 0) {
            lp.topMargin = margin;
        }
        if (bottom >= 0) {
            lp.bottomMargin = bottom;
        }
    }

    /**
     * The eye icon starts with the hide image to match passwordVisible being false. Its visibility
     * comes from the text length at the moment it is added.
     */
    public void addPasswordToggle(Context context) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(context, 18.0F), DensityUtil.dpToPx(context, 18.0F));
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        lp.rightMargin = DensityUtil.dpToPx(context, 10.0F);
        eyeIcon = new ImageView(context);
        eyeIcon.setImageDrawable(DrawableUtils.loadDrawable(context, IconPaths.getHideIconPath()));
        eyeIcon.setLayoutParams(lp);
        eyeIcon.setVisibility(inputField.length() > 0 ? VISIBLE : GONE);
        eyeIcon.setOnClickListener(new PasswordToggleListener(this, context));
        container.addView(eyeIcon);
    }

    /**
     * Stores its TextView in sendCodeButton, so this is the view that startCountdown and
     * setLabelClickListener act on. Its height of -1 is MATCH_PARENT, and with no alignment rule
     * it sits at the left of the row.
     */
    public void addHintLabel(Context context, String action) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, -1);
        lp.leftMargin = iconMargin;
        if (type == 0 || type == 9) {
            lp.bottomMargin = DensityUtil.dpToPx(context, 3.0F);
        }
        sendCodeButton = new TextView(context);
        sendCodeButton.setGravity(Gravity.CENTER);
        sendCodeButton.setTextColor(0xFF595656);
        sendCodeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        sendCodeButton.setLayoutParams(lp);
        sendCodeButton.setText(action);
        container.addView(sendCodeButton);
    }

    public void setHint(String hint) {
        inputField.setHint(hint);
    }

    /**
     * Changes only the transformation method, so the keyboard type set elsewhere stays as it is.
     */
    public void setPasswordMode(boolean enabled) {
        if (enabled) {
            inputField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            inputField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void setTextColor(int color) {
        inputField.setTextColor(color);
    }

    /**
     * A right-aligned alternative to addHintLabel. It also stores its TextView in sendCodeButton,
     * and its text colors come from a two-color state list.
     */
    public void addSendCodeButton(Context context, String action) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, -1);
        lp.rightMargin = DensityUtil.dpToPx(context, 10.0F);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        sendCodeButton = new TextView(context);
        sendCodeButton.setGravity(Gravity.CENTER);
        ColorStateList colors = DrawableUtils.createColorStateList(0xFFFF7900, 0xFFFEA50D);
        sendCodeButton.setTextColor(colors);
        sendCodeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        sendCodeButton.setLayoutParams(lp);
        sendCodeButton.setText(action);
        container.addView(sendCodeButton);
    }

    /**
     * Also switches the field to the phone input type, replacing any earlier input type; passing
     * false leaves that type in place.
     */
    public void setPhoneFormat(boolean enabled) {
        phoneFormat = enabled;
        inputField.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    public void setInputType(int inputType) {
        inputField.setInputType(inputType);
    }

    public void addLeftIcon(Context context, String iconPath) {
        LayoutParams lp = new LayoutParams(smallIconSize, smallIconSize);
        lp.leftMargin = iconMargin;
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        leftIcon = new ImageView(context);
        leftIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        leftIcon.setAdjustViewBounds(true);
        leftIcon.setImageDrawable(DrawableUtils.loadDrawable(context, iconPath));
        leftIcon.setLayoutParams(lp);
        container.addView(leftIcon);
    }

    /**
     * Takes effect on the next text change; text already in the field is not rewritten now.
     */
    public void setLowerCaseOnly(boolean enabled) {
        lowerCaseOnly = enabled;
    }

    public void setLeftIconDrawable(Context context, String iconPath) {
        if (leftIcon != null) {
            leftIcon.setImageDrawable(DrawableUtils.loadDrawable(context, iconPath));
        }
    }

    /**
     * Holds the count shown on the next tick. startCountdown sets 60 and shows it at once, so the
     * button reads 60s, 59s, down to 1s, and is re-enabled about 60 seconds after the start.
     */
    int countdownSeconds = 59;
    /**
     * The first tick sets this to true, not startCountdown, and it returns to false once the count
     * runs out; onAttachedToWindow reads it to resume the countdown.
     */
    boolean counting = false;
    Runnable countdownRunnable = new CountdownRunnable(this);

    /**
     * Created on the thread that constructs the view and bound to that thread's looper.
     */
    Handler handler = new Handler();

    /**
     * sendCodeButton must already exist. The start time is saved in epoch seconds under
     * timestampKey, so for example 1000000000000 ms is stored as 1000000000.
     */
    public void startCountdown(Context context, String timestampKey) {
        if (counting) return;
        PreferenceHelper.putLongPref(context, timestampKey, System.currentTimeMillis() / 1000, true);
        countdownSeconds = 60;
        sendCodeButton.setEnabled(false);
        StringBuilder sb = new StringBuilder();
        sb.append(countdownSeconds--).append("s");
        sendCodeButton.setText(sb.toString());
        handler.postDelayed(countdownRunnable, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending tick so the runnable does not fire while the view is detached;
        // counting stays true, so reattaching resumes the countdown.
        handler.removeCallbacks(countdownRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a countdown that was running when the view was detached.
        if (counting) {
            // Removing first prevents a second pending copy of the runnable, which would make the
            // count drop by two each second.
            handler.removeCallbacks(countdownRunnable);
            handler.postDelayed(countdownRunnable, 1000);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The clear button is shown only while the field has focus and text; for an empty field
        // its visibility is left to onTextChanged.
        if (clearButton != null && inputField.length() > 0) {
            clearButton.setVisibility(hasFocus ? VISIBLE : GONE);
        }
        if (hasFocus) {
            wrapper.setBackground(focusBackground);
        } else {
            wrapper.setBackground(normalBackground);
            // Losing focus also hides the soft keyboard through the stored activity.
            DeviceUtils.hideKeyboard(activity);
            inputField.clearFocus();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (clearButton != null) {
            clearButton.setVisibility(s != null && s.length() > 0 ? VISIBLE : GONE);
        }
        // The text is bold while the field has text and uses the default typeface when empty, so
        // the hint shows in regular weight.
        if (inputField.getText().length() < 1) {
            inputField.setTypeface(Typeface.DEFAULT);
        } else {
            inputField.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (phoneFormat) {
            // Groups the digits as "xxx xxxx xxxx"
            digits = inputField.getText().toString().replace(" ", "");
            formatBuffer.setLength(0);
            // Fewer than 4 digits are shown as typed. Four to seven digits get one space, so
            // "12345" becomes "123 45"; longer input gets two, so "12345678901" becomes "123 4567
            // 8901".
            if (digits.length() < 4) {
                formatBuffer.append(digits);
            } else {
                formatBuffer.append(digits.substring(0, 3));
                formatBuffer.append(" ");
                formatBuffer.append(digits.substring(3, digits.length() > 7 ? 7 : digits.length()));
                if (digits.length() > 7) {
                    formatBuffer.append(" ");
                    formatBuffer.append(digits.substring(7));
                }
            }
            // setText re-enters onTextChanged. On that second pass the text already equals the
            // formatted string, so this check ends the recursion.
            if (!inputField.getText().toString().equals(formatBuffer.toString())) {
                int pos = inputField.getSelectionStart();
                if (pos > 0) {
                    // The cursor shifts by the change in length. For example, typing the fourth
                    // digit to make "1234" with the cursor at 4 gives "123 4" and a cursor of 4 +
                    // (5 - 4) = 5.
                    pos += formatBuffer.toString().length() - inputField.getText().toString().length();
                }
                inputField.setText(formatBuffer.toString());
                // The cursor is clamped to the new length, then moved back one if it would sit
                // just after a space.
                pos = Math.min(pos, inputField.length());
                int posRemaining = pos;
                if (pos > 0 && formatBuffer.toString().charAt(pos - 1) == ' ') {
                    posRemaining = pos - 1;
                }
                inputField.setSelection(posRemaining);
            }
        } else if (lowerCaseOnly) {
            // Runs only when phone format is off. Lowercasing uses the default locale and can
            // change the length of some characters, so the cursor moves by the difference.
            lowerText = inputField.getText().toString();
            String lower = lowerText.toLowerCase(Locale.getDefault());
            // This equality check stops the recursion that setText below would otherwise cause.
            if (!lowerText.equals(lower)) {
                int pos = inputField.getSelectionStart();
                if (lowerText.length() != lower.length()) {
                    pos -= (lowerText.length() - lower.length());
                }
                inputField.setText(lower);
                inputField.setSelection(pos);
            }
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Listeners are set on the inner row rather than on this view, so a caller's listener
        // fires when the bordered row is tapped.
        container.setOnClickListener(listener);
    }

    /**
     * Receives 1 or 2, the index of the icon shown after a toggle-icon click.
     */
    public interface OnIconClickListener {
        void onIconClick(int index);
    }
}
