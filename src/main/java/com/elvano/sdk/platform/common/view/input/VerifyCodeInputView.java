/*
 * Builds a rounded input row: a wrapper RelativeLayout holding an EditText, to which callers
 * attach optional parts such as a prefix icon, a label, a clear button, a password toggle, a
 * switch icon and a code button with a one-second countdown. The view listens to its own EditText,
 * so each text change updates the clear and toggle icons. In phone mode a text change also
 * regroups digits with spaces, and in lowercase mode it lowercases the text. Focus changes swap
 * the wrapper background. The listener classes in this package act on its package-private fields,
 * such as editText, codeButton, countdown, counting and handler. The constructor builds the
 * wrapper, so the add methods work any time afterwards, but setSendCodeListener and startCountdown
 * need addActionButton or addTrailingButton to have run first.
 */
package com.elvano.sdk.platform.common.view.input;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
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
 * Composite input view supporting phone mode, lowercase filtering, password toggling,
 * countdown actions, and a switchable trailing icon.
 */
public class VerifyCodeInputView extends RelativeLayout implements TextWatcher, View.OnFocusChangeListener {
    public static final int TYPE_WIDE = 2;
    /**
     * TYPE_COMPACT selects the 24 dp side margin and an extra 40 dp left padding inside the field;
     * other styles get a 21 dp margin.
     */
    public static final int TYPE_COMPACT = 1;
    /**
     * Base for the clear and switch icon padding, computed as baseWidth * 10 / 625.
     */
    protected int baseWidth;
    private int inputMargin;
    private int buttonWidth;
    protected int prefixIconSize;
    protected int clearIconSize;
    private int iconMargin;
    /**
     * Every add method attaches to container, which initViews sets to the wrapper returned by
     * createWrapper, so it is the same object as inputWrapper unless a subclass overrides
     * createWrapper.
     */
    protected RelativeLayout container;
    protected EditText editText;
    TextView codeButton;
    ImageView switchIcon;
    ImageView passwordToggle;
    private Activity activity;
    private String plainText;
    private String iconOn;
    private String iconOff;
    private ImageView prefixIcon;

    private ImageView clearButton;
    private RelativeLayout inputWrapper;
    private boolean phoneMode = false;
    private boolean lowercaseMode = false;
    private String lowercaseText;
    /**
     * Reused for every phone-mode reformat and emptied before each use.
     */
    private StringBuffer formatBuffer = new StringBuffer();
    private int style = 0;
    /**
     * The wrapper shows unfocusedBackground until the EditText gains focus; both backgrounds share
     * fill and corner radius and differ in stroke color.
     */
    GradientDrawable unfocusedBackground = new GradientDrawable();
    GradientDrawable focusedBackground = new GradientDrawable();
    boolean passwordVisible = false;
    /**
     * Seconds left on the code button: startCountdown sets it to 60, each tick shows it and then
     * decrements it, and the tick at zero resets it to 59.
     */
    int countdown = 59;
    /**
     * Set by the first tick, not by startCountdown, and cleared at zero; it blocks a second
     * startCountdown and tells onAttachedToWindow to resume ticking.
     */
    boolean counting = false;
    Runnable countdownTask = new CountdownTask(this);
    /**
     * Bound to the looper of the constructing thread, so the view must be built on a thread that
     * has a looper, and every tick runs on that thread.
     */
    Handler handler = new Handler();

    public VerifyCodeInputView(Context context) {
        // The one-argument form passes -1 as the top margin, which createWrapper sets on the
        // wrapper as given.
        this(context, -1);
    }

    public VerifyCodeInputView(Context context, int marginTopBase) {
        this(context, marginTopBase, 0);
    }

    public VerifyCodeInputView(Context context, int marginTopBase, int style) {
        this(context, marginTopBase, style, 0);
    }

    public VerifyCodeInputView(Context context, int marginTopBase, int style, int reservedSlot) {
        super(context);
        this.style = style;
        // Sizes are computed before initViews because createWrapper reads inputMargin and the
        // later add methods read the icon sizes and margin.
        int wrapperHeight = DensityUtil.dpToPx(context, 40.0F);
        inputMargin = DensityUtil.dpToPx(context, style == TYPE_COMPACT ? 24.0F : 21.0F);
        buttonWidth = DensityUtil.dpToPx(context, 140.0F);
        prefixIconSize = DensityUtil.dpToPx(context, 20.0F);
        clearIconSize = DensityUtil.dpToPx(context, 15.0F);
        iconMargin = DensityUtil.dpToPx(context, 14.0F);
        this.initViews(context, marginTopBase, style, wrapperHeight);
    }

    private void tintCursor(EditText editText, int color) {
        // Reads TextView's private cursor drawable resource by reflection, loads it twice, tints
        // both copies with the color and stores them as the editor's cursor drawables. If any
        // field is missing or inaccessible, the throwable is swallowed and the default cursor
        // stays.
        try {
            Field declaredField = TextView.class.getDeclaredField("mCursorDrawableRes");
            declaredField.setAccessible(true);
            int i2 = declaredField.getInt(editText);
            Field declaredField2 = TextView.class.getDeclaredField("mEditor");
            declaredField2.setAccessible(true);
            Object obj = declaredField2.get(editText);
            Field declaredField3 = obj.getClass().getDeclaredField("mCursorDrawable");
            declaredField3.setAccessible(true);
            Drawable[] drawableArr = {editText.getContext().getResources().getDrawable(i2), editText.getContext().getResources().getDrawable(i2)};
            drawableArr[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawableArr[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            declaredField3.set(obj, drawableArr);
        } catch (Throwable ignored) {
        }
    }

    // Lets the icon switch listener reach the private icon setters.
    static void switchIconOff(VerifyCodeInputView view, Context context) {
        view.applyIconOff(context);
    }

    private EditText createInputField(Context context, int style) {
        // The field is 40 dp tall to fill the wrapper, and its 40 dp left margin clears a prefix
        // icon, which ends at 14 + 20 = 34 dp.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, DensityUtil.dpToPx(context, 40.0F));
        params.leftMargin = DensityUtil.dpToPx(context, 40.0F);
        if (style == 10002) {
            params.rightMargin = DensityUtil.dpToPx(context, 40.0F);
        }
        EditText input = new EditText(context);
        input.setBackgroundColor(0);
        input.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The 20-character cap also counts the two spaces phone mode inserts, so a formatted
        // number holds at most 18 digits.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        input.setGravity(Gravity.CENTER_VERTICAL);
        if (style == TYPE_COMPACT) {
            input.setPadding(DensityUtil.dpToPx(context, 40.0F), 0, 0, 0);
        }
        input.setSingleLine();
        input.setTextColor(-13553359);
        input.setHintTextColor(-6250336);
        input.setTextSize(2, 14);
        input.setLayoutParams(params);
        // Registering this view as watcher and focus listener routes every edit to onTextChanged
        // and every focus change to onFocusChange.
        input.addTextChangedListener(this);
        input.setOnFocusChangeListener(this);
        input.setCursorVisible(true);
        this.tintCursor(input, -3289906);
        return input;
    }

    // Lets the icon switch listener reach the private icon setters.
    static void switchIconOn(VerifyCodeInputView view, Context context) {
        view.applyIconOn(context);
    }

    /**
     * 应用 icon on 样式。
     *
     * <p>ICON ON（图标开启时的图片）。 </p>
     */
    private void applyIconOn(Context context) {
        // Tag 1 marks the on state; IconSwitchClickListener reads it to choose the next state.
        if (this.switchIcon != null) {
            this.switchIcon.setImageDrawable(DrawableUtils.loadDrawable(context, this.iconOn));
            this.switchIcon.setTag(1);
        }
    }

    /**
     * 应用 icon off 样式。
     */
    private void applyIconOff(Context context) {
        if (this.switchIcon != null) {
            // Tag 2 marks the off state, which sends the next click back to the on image.
            this.switchIcon.setImageDrawable(DrawableUtils.loadDrawable(context, this.iconOff));
            this.switchIcon.setTag(2);
        }
    }

    public EditText getEditText() {
        return this.editText;
    }

    public void setWrapperWidth(int w) {
        // A negative width keeps the current value. The params are edited in place and no layout
        // is requested here, so the change shows on the next layout pass.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.inputWrapper.getLayoutParams();
        if (w >= 0) {
            params.width = w;
        }
    }

    public void setEditTextMargins(int left, int right) {
        // A negative argument keeps the existing margin on that side; the params are edited in
        // place, as in setWrapperWidth.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editText.getLayoutParams();
        if (left >= 0) {
            params.leftMargin = left;
        }
        if (right >= 0) {
            params.rightMargin = right;
        }
    }

    /**
     * 追加 clear 关联的 按钮。
     *
     */
    public void addClearButton(Context context) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(clearIconSize, clearIconSize);
        params.rightMargin = iconMargin;
        params.addRule(11);
        params.addRule(15);
        clearButton = new ImageView(context);
        clearButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        clearButton.setAdjustViewBounds(true);
        clearButton.setImageDrawable(DrawableUtils.loadDrawable(context, IconPaths.getClearPath()));
        clearButton.setLayoutParams(params);
        // For example, a baseWidth of 1250 gives 1250 * 10 / 625 = 20 px of padding on every side.
        int clearPadding = this.baseWidth * 10 / 625;
        clearButton.setPadding(clearPadding, clearPadding, clearPadding, clearPadding);
        clearButton.setOnClickListener(new ClearTextListener(this));
        // Starts hidden when the field is empty; onTextChanged and onFocusChange then keep its
        // visibility current, and a click clears the text, which in turn hides it.
        clearButton.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
        this.container.addView(clearButton);
    }

    /**
     * 设置 icon 类型。
     */
    public void setIconType(Context context, int type) {
        // Any type other than 1 selects the off image.
        if (type == 1) {
            applyIconOn(context);
        } else {
            applyIconOff(context);
        }

    }

    /**
     * 初始化 views。
     */
    protected void initViews(Context context, int marginTopBase, int style, int wrapperHeight) {
        // The activity is kept only for hiding the keyboard when focus is lost; it stays null for
        // a context that is not an Activity.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        focusedBackground.setColor(-789258);
        focusedBackground.setCornerRadius(DensityUtil.dpToPx(context, 8.0F));
        focusedBackground.setStroke(DensityUtil.dpToPx(context, 1.0F), -13003777);
        unfocusedBackground.setColor(-789258);
        unfocusedBackground.setCornerRadius(DensityUtil.dpToPx(context, 8.0F));
        unfocusedBackground.setStroke(DensityUtil.dpToPx(context, 1.0F), 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        this.setLayoutParams(params);
        this.setGravity(17);
        // The wrapper becomes container, the parent of every part added later.
        this.container = this.createWrapper(context, marginTopBase, wrapperHeight, style);
        this.addView(this.container);
    }

    /**
     * 追加 label 关联的 文本或控件。
     *
     */
    public void addLabel(Context context, String label) {
        // Without a wrapper, the label is dropped without notice.
        if (inputWrapper == null) {
            return;
        }
        TextView labelView = new TextView(context);
        labelView.setText(label);
        labelView.setTextColor(-13553359);
        labelView.setTextSize(2, 14);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(-2, -2);
        labelParams.addRule(15, -1);
        labelParams.leftMargin = DensityUtil.dpToPx(context, 10.0F);
        inputWrapper.addView(labelView, labelParams);
    }

    /**
     * 设置 send code listener 参数。
     */
    public void setSendCodeListener(Context context, String phone, OnClickListener listener) {
        if (this.codeButton == null) {
            return;
        }
        // Without a code button the listener is not installed, so addActionButton or
        // addTrailingButton must come first.
        this.codeButton.setOnClickListener(new SendCodeClickListener(this, listener));
    }

    /**
     * 追加 切换 icon 关联的 文本或控件。
     */
    public void addSwitchIcon(Context context, String iconOn, String iconOff, IconSwitchListener listener) {
        // The switch starts on, with the on image and tag 1, and each click then alternates.
        this.iconOn = iconOn;
        this.iconOff = iconOff;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(clearIconSize, clearIconSize);
        params.rightMargin = iconMargin;
        params.addRule(11);
        params.addRule(15);
        switchIcon = new ImageView(context);
        switchIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        switchIcon.setAdjustViewBounds(true);
        switchIcon.setImageDrawable(DrawableUtils.loadDrawable(context, iconOn));
        switchIcon.setTag(1);
        switchIcon.setLayoutParams(params);
        // Uses the same padding formula as the clear button.
        int switchPadding = this.baseWidth * 10 / 625;
        switchIcon.setPadding(switchPadding, switchPadding, switchPadding, switchPadding);
        switchIcon.setOnClickListener(new IconSwitchClickListener(this, context, listener));
        this.container.addView(switchIcon);
    }

    /**
     * 设置 prefix icon drawable 参数。
     */
    public void setPrefixIconDrawable(Drawable drawable) {
        if (this.prefixIcon != null) {
            this.prefixIcon.setImageDrawable(drawable);
        }
    }

    /**
     * 追加 容器 内容 关联的 文本或控件。
     *
     */
    public void addContentView(View view) {
        this.container.addView(view);
    }

    /**
     * 设置 输入 文本 参数。
     */
    public void setInputText(String text) {
        this.editText.setText(text);
    }

    /**
     * 设置 切换 icon visible 参数。
     */
    public void setSwitchIconVisible(boolean visible) {
        if (this.switchIcon != null) {
            this.switchIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * TextWatcher 的 after text changed 监听回调。
     */
    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * 创建 输入框 外层容器。
     */
    protected RelativeLayout createWrapper(Context context, int marginTopBase, int wrapperHeight, int style) {
        // Sets inputWrapper and editText as side effects; the getters and add methods rely on this
        // having run from the constructor.
        inputWrapper = new RelativeLayout(context);
        LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, wrapperHeight);
        layoutParams.topMargin = marginTopBase;
        layoutParams.leftMargin = inputMargin;
        layoutParams.rightMargin = inputMargin;
        inputWrapper.setLayoutParams(layoutParams);

        this.editText = this.createInputField(context, style);

        inputWrapper.setFocusable(true);
        inputWrapper.setFocusableInTouchMode(true);


        inputWrapper.addView(editText);
        // For style 10001 the field cannot take focus, so onFocusChange never installs the focused
        // background, and the unfocused stroke gets its own color.
        if (style == 10001) {
            editText.setFocusable(false);
            editText.setClickable(false);
            editText.setCursorVisible(false);
            editText.setTextColor(-6447715);

            unfocusedBackground.setColor(-789258);
            unfocusedBackground.setCornerRadius(DensityUtil.dpToPx(context, 8.0F));
            unfocusedBackground.setStroke(DensityUtil.dpToPx(context, 1.0F), 0x47ffffff);
        }
        inputWrapper.setBackground(unfocusedBackground);
        inputWrapper.setGravity(Gravity.CENTER_VERTICAL);
        return inputWrapper;
    }

    /**
     * 获取 input 文本。
     */
    public String getInputText() {
        // Phone mode strips the display spaces, so "138 0013 8000" is returned as "13800138000".
        if (phoneMode) {
            return editText.getText().toString().replace(" ", "");
        } else {
            return editText.getText().toString();
        }
    }

    /**
     * 设置 输入 文本 大小 参数。
     */
    public void setInputTextSize(int size) {
        editText.setTextSize(2, size);
    }

    /**
     * 设置 wrapper margins 参数。
     */
    public void setWrapperMargins(int top, int bottom) {
        // A negative argument keeps the current margin on that side.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) inputWrapper.getLayoutParams();
        if (top >= 0) {
            params.topMargin = top;
        }
        if (bottom >= 0) {
            params.bottomMargin = bottom;
        }
    }

    /**
     * 追加 密码 toggle 关联的 文本或控件。
     *
     */
    public void addPasswordToggle(Context context) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(context, 18.0F), DensityUtil.dpToPx(context, 18.0F));
        params.addRule(11, -1);
        params.addRule(15, -1);
        params.rightMargin = DensityUtil.dpToPx(context, 10.0F);
        passwordToggle = new ImageView(context);
        // Starts with the hide image, matching passwordVisible false, and stays hidden while the
        // field is empty; the input type changes only when it is clicked.
        passwordToggle.setImageDrawable(DrawableUtils.loadDrawable(context, IconPaths.getHideIconPath()));
        passwordToggle.setLayoutParams(params);
        passwordToggle.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
        passwordToggle.setOnClickListener(new PasswordToggleListener(this, context));
        this.container.addView(passwordToggle);
    }

    /**
     * 追加 action 按钮。
     */
    public void addActionButton(Context context, String label) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -1);
        params.leftMargin = iconMargin;
        if (this.style == 0 || this.style == 9) {
            params.bottomMargin = DensityUtil.dpToPx(context, 3.0F);
        }

        // addActionButton and addTrailingButton both write codeButton, so the button added last is
        // the one that the countdown and the send listener drive.
        codeButton = new TextView(context);
        codeButton.setGravity(17);
        codeButton.setTextColor(-10922410);
        codeButton.setTextSize(2, 14);
        codeButton.setLayoutParams(params);
        codeButton.setText(label);
        container.addView(codeButton);
    }

    /**
     * 设置 input hint 参数。
     */
    public void setInputHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * 设置 密码 mode 参数。
     */
    public void setPasswordMode(boolean mode) {
        // Changes only the transformation method; passwordVisible, the toggle icon and the input
        // type are left as they are.
        editText.setTransformationMethod(mode ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
    }

    /**
     * TextWatcher 的 before text changed 监听回调。
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * 设置 输入 文本 颜色 参数。
     */
    public void setInputTextColor(int color) {
        editText.setTextColor(color);
    }

    /**
     * 追加 trailing 按钮。
     *
     */
    public void addTrailingButton(Context context, String label) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -1);
        params.rightMargin = DensityUtil.dpToPx(context, 10.0F);
        params.addRule(11, -1);

        // Replaces any button stored by addActionButton in codeButton; the earlier one stays in
        // the layout but is no longer driven.
        codeButton = new TextView(context);
        codeButton.setGravity(17);
        ColorStateList colors = DrawableUtils.createColorStateList(-16622129, -14710788);
        codeButton.setTextColor(colors);
        codeButton.setTextSize(2, 14);
        codeButton.setLayoutParams(params);
        codeButton.setText(label);
        container.addView(codeButton);
    }

    /**
     * 设置 phone mode 参数。
     */
    public void setPhoneMode(boolean enabled) {
        // The flag alone drives space grouping in onTextChanged and space stripping in
        // getInputText; text already in the field is regrouped only on the next change.
        this.phoneMode = enabled;
        // The phone class is applied whatever the value of enabled.
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /**
     * 设置 input type 参数。
     */
    public void setInputType(int inputType) {
        // A later call here replaces the phone input type, but grouping still follows phoneMode.
        editText.setInputType(inputType);
    }

    /**
     * 追加 prefix icon 关联的 文本或控件。
     */
    public void addPrefixIcon(Context context, String iconPath) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(prefixIconSize, prefixIconSize);
        params.leftMargin = iconMargin;
        params.addRule(15);
        prefixIcon = new ImageView(context);
        prefixIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        prefixIcon.setAdjustViewBounds(true);
        prefixIcon.setImageDrawable(DrawableUtils.loadDrawable(context, iconPath));
        prefixIcon.setLayoutParams(params);
        container.addView(prefixIcon);
    }

    /**
     * 设置 lowercase mode 参数。
     */
    public void setLowercaseMode(boolean enabled) {
        // Phone mode takes precedence, since onTextChanged lowercases only when phoneMode is
        // false.
        this.lowercaseMode = enabled;
    }

    /**
     * 设置 prefix icon 参数。
     */
    public void setPrefixIcon(Context context, String iconPath) {
        if (this.prefixIcon != null) {
            this.prefixIcon.setImageDrawable(DrawableUtils.loadDrawable(context, iconPath));
        }
    }

    /**
     * 启动 count down 相关流程。
     */
    public void startCountdown(Context context, String key) {
        // A running countdown is not restarted; counting turns true only at the first tick, one
        // second after this call.
        if (counting) {
            return;
        }
        // Stores the start time, in seconds since the epoch, under the given key.
        PreferenceHelper.putLongPref(context, key, System.currentTimeMillis() / 1000, true);
        // The button shows "60s" now and countdown drops to 59. The ticks then show 59s down to 1s
        // over the next 59 seconds, and the tick at second 60 restores the label.
        countdown = 60;
        codeButton.setEnabled(false);
        String countDownStr = countdown-- + "s";
        codeButton.setText(countDownStr);
        handler.postDelayed(countdownTask, 1000);
    }

    /**
     * View 从窗口分离时的生命周期回调。
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending tick so it does not run while detached. counting and countdown keep
        // their values, so the countdown pauses rather than advancing.
        handler.removeCallbacks(countdownTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a countdown that was running when the view was detached.
        if (counting) {
            // Removing first keeps a single chain of ticks; posting twice would make the display
            // drop two seconds each second.
            handler.removeCallbacks(countdownTask);
            handler.postDelayed(countdownTask, 1000);
        }
    }

    /**
     * OnFocusChangeListener 的 on focus change 监听回调。
     */
    @Override
    public void onFocusChange(View view, boolean focused) {
        // With empty text the clear button's visibility is left to onTextChanged, so focus alone
        // never shows it.
        if (clearButton != null && editText.length() > 0) {
            clearButton.setVisibility(focused ? VISIBLE : GONE);
        }
        if (focused) {
            inputWrapper.setBackground(focusedBackground);
        } else {
            inputWrapper.setBackground(unfocusedBackground);
            // Losing focus also hides the keyboard through the stored activity and clears focus
            // from the field.
            DeviceUtils.hideKeyboard(activity);
            editText.clearFocus();
        }
    }

    /**
     * TextWatcher 的 on text changed 监听回调。
     */
    @Override
    public void onTextChanged(CharSequence sequence, int i, int i2, int i3) {
        if (clearButton != null) {
            clearButton.setVisibility(sequence != null && sequence.length() > 0 ? VISIBLE : GONE);
        }
        if (passwordToggle != null) {
            passwordToggle.setVisibility(sequence != null && sequence.length() > 0 ? VISIBLE : GONE);
        }
        // Bold applies only while text exists, so the hint shows in the regular weight.
        editText.setTypeface(editText.getText().length() < 1 ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        if (phoneMode) {
            // For example, the digits "13800138000" become "138 0013 8000", "1380" becomes "138
            // 0", and three or fewer digits stay ungrouped.
            plainText = editText.getText().toString().replace(" ", "");
            formatBuffer.setLength(0);
            if (plainText.length() < 4) {
                formatBuffer.append(plainText);
            } else {
                formatBuffer.append(plainText.substring(0, 3));
                formatBuffer.append(" ");
                formatBuffer.append(plainText.substring(3, plainText.length() > 7 ? 7 : plainText.length()));
                if (plainText.length() > 7) {
                    formatBuffer.append(" ");
                    formatBuffer.append(plainText.substring(7));
                }
            }

            // Replacing the text fires this method again; the second pass finds the text already
            // formatted and stops, which ends the recursion.
            if (!editText.getText().toString().equals(formatBuffer.toString())) {
                int start = editText.getSelectionStart();
                if (start > 0) {
                    // The cursor moves by the change in length: typing a fourth digit after "138"
                    // gives "1380" with the cursor at 4, and the formatted "138 0" is one
                    // character longer, so the cursor goes to 5.
                    start += (formatBuffer.toString().length() - editText.getText().toString().length());
                }

                editText.setText(formatBuffer.toString());
                start = Math.min(start, editText.length());
                // The cursor is clamped to the new length and, if it would sit right after a
                // separator space, is stepped back one place.
                editText.setSelection((start > 0 && " ".equals(formatBuffer.toString().charAt(start - 1) + "")) ? (start - 1) : start);
            }
        } else if (lowercaseMode) {
            lowercaseText = editText.getText().toString();
            // Lowercasing uses the default locale, so it follows that locale's rules; when it
            // changes the length, the cursor is shifted back by the difference.
            String lc = lowercaseText.toLowerCase(Locale.getDefault());
            if (!lowercaseText.equals(lc)) {
                int pos = editText.getSelectionStart();
                if (lowercaseText.length() != lc.length()) {
                    pos = pos - (lowercaseText.length() - lc.length());
                }
                // This setText fires the method again, but the text is now lowercase, so no second
                // replacement happens.
                editText.setText(lc);
                editText.setSelection(pos);
            }
        }
    }

    /**
     * 设置 OnClick listener 参数。
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Clicks register on the inner wrapper rather than on this outer layout, so only taps on
        // the wrapper reach the listener.
        this.container.setOnClickListener(listener);
    }

    public interface IconSwitchListener {
        /**
         * currentIcon is 1 after switching to the on image and 2 after switching off, the same
         * values as the icon tag.
         */
        void onIconSwitched(int currentIcon);
    }
}
