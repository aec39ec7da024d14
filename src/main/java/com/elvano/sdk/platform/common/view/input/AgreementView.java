/*
 * Builds a row with a check box at the top left and, beside it, one TextView holding the consent
 * sentence, whose linked phrases carry clickable SelectableSpan ranges. The constructor runs
 * initViews once to create every view. initViews reads the current session from SdkConfigManager
 * to decide whether a privacy document name joins the sentence. The check box holds the only
 * agreement state: isAgreed, setChecked and CheckToggleListener all read or flip it. The listener
 * setters only store their listeners, and nothing in this class invokes them; each span relay is
 * given this view.
 */
package com.elvano.sdk.platform.common.view.input;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.view.shape.SelectableSpan;
import com.elvano.sdk.platform.entity.PreVerifyResult2;

import java.io.IOException;

/**
 * 协议勾选控件：复选框加带可点击链接的协议文字。
 */
public class AgreementView extends RelativeLayout {
    /**
     * Never assigned, so it keeps the int default of 0; it is only used as the check box id.
     */
    private static int CHECKBOX_ID;
    private static int LAYOUT_ID = 1;
    private static int TEXT_ID = 2;

    private TextView mainTextView;
    private TextView linkTextView;
    private TextView suffixTextView;
    private TextView middleTextView;
    private TextView lastTextView;
    CheckBox checkBox;
    private TextView hintTextView;

    private int screenWidth;
    View.OnClickListener agreementListener = null;
    View.OnClickListener policyListener = null;
    View.OnClickListener privacyListener = null;
    /**
     * Shared by the labels from createLinkTextView and createPolicyTextView, so a click on either
     * flips the check box instead of opening a document.
     */
    private View.OnClickListener linkClickListener = new CheckToggleListener(this);

    public AgreementView(Context context) {
        this(context, 0);
    }

    /**
     * Delegates with showPrivacy false, so the privacy name is never added to the sentence.
     */
    public AgreementView(final Context context, int verticalPadding) {
        this(context, verticalPadding, false);
    }

    public AgreementView(final Context context, int verticalPadding, boolean showPrivacy) {
        super(context);
        initViews(context, showPrivacy);

        // Only the sign of verticalPadding matters here. Any positive value gives this view full
        // parent width and content height, while zero or a negative value leaves its layout params
        // unset.
        if (verticalPadding > 0) {
            setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /* -----私有方法-----*/
    private TextView createLabelView(Context context, String labelText) {
        TextView tv = new TextView(context);
        tv.setText(labelText);
        tv.setTextColor(0xFF313131);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Must run before any public method, because it creates checkBox, which isAgreed, setChecked
     * and setCheckedChangeListener use without a null check.
     */
    private void initViews(final Context context, final boolean showPrivacy) {
        screenWidth = DensityUtil.getScreenWidth(context);

        checkBox = createCheckBox(context);
        checkBox.setId(CHECKBOX_ID);
        RelativeLayout.LayoutParams checkboxLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, pinning the box to the parent's top left corner.
        checkboxLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        checkboxLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setId(LAYOUT_ID);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        // The text row also starts at the parent's top and is offset only by this 23dp left
        // margin, so it sits beside the 18dp check box rather than below it.
        linearLayoutParams.leftMargin = DensityUtil.dpToPx(context, 23);

        String agreementText;
        String policyText;
        // The privacy link appears only when a session exists and showPrivacy is true; otherwise
        // policyText stays null and no third span is set.
        PreVerifyResult2 preVerifyResult2 = SdkConfigManager.getInstance().getSession();
        if (preVerifyResult2 != null && showPrivacy) {
            policyText = preVerifyResult2.getPrivacyName();
            agreementText = "我已阅读并同意" +
                    DeviceUtils.formatText("%s用户服务协议") +
                    "、登录政策和" + policyText;
        } else {
            agreementText = "我已阅读并同意" +
                    DeviceUtils.formatText("%s用户服务协议") +
                    "和登录政策";
            policyText = null;
        }

        TextView tv = new TextView(context);
        SpannableString sb = new SpannableString(agreementText);
        // The formatted title is computed again and must equal the one concatenated above, because
        // its first index is where the span starts; the span ends at that index plus its length.
        int startIndex = agreementText.indexOf(DeviceUtils.formatText("%s用户服务协议"));
        int endIndex = startIndex + DeviceUtils.formatText("%s用户服务协议").length();

        sb.setSpan(new ForegroundColorSpan(0xFF025DCF), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each linked range gets a color span plus a SelectableSpan whose relay receives this
        // view; only the SelectableSpan reacts to taps.
        sb.setSpan(new SelectableSpan(0xFF1684FD, 0xFF025DCF, new OnClickRelayK(this)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Located by first occurrence, so the phrase is linked where it first appears in the
        // sentence.
        startIndex = agreementText.indexOf("登录政策");
        endIndex = startIndex + "登录政策".length();

        sb.setSpan(new ForegroundColorSpan(0xFF025DCF), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new SelectableSpan(0xFF1684FD, 0xFF025DCF, new OnClickRelayL(this)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The privacy name is also located by first occurrence, so a name that appears earlier in
        // the sentence is linked at that earlier spot.
        if (showPrivacy && policyText != null) {
            startIndex = agreementText.indexOf(policyText);
            endIndex = startIndex + policyText.length();
            sb.setSpan(new ForegroundColorSpan(0xFF025DCF), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new SelectableSpan(0xFF1684FD, 0xFF025DCF, new OnClickRelayM(this)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        setTouchListener(tv);
        tv.setTextColor(0xFF313131);
        tv.setText(sb);
        // LinkMovementMethod routes taps on the text to the ClickableSpan ranges; without it the
        // spans would draw but not respond. The transparent highlight keeps a tinted box from
        // appearing over a tapped range.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setHighlightColor(Color.TRANSPARENT);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        linearLayout.addView(tv);

        // addView with these params replaces the 18dp square params and right margin set in
        // createCheckBox, so the box is measured as wrap content.
        addView(checkBox, checkboxLayoutParams);
        addView(linearLayout, linearLayoutParams);

        setGravity(Gravity.CENTER);

    }

    private void setTouchListener(TextView textView) {
        textView.setOnTouchListener(new LinkTouchListener(this));
    }

    private TextView createAgreementTextView(Context context) {
        TextView tv = new TextView(context);
        tv.setText("我已阅读并同意");
        tv.setTextColor(0xFF313131);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * The color state list switches the label between two colors by state, and a click toggles the
     * check box through linkClickListener.
     */
    private TextView createLinkTextView(Context context, String linkText) {
        TextView tv = new TextView(context);
        tv.setText(linkText);
        tv.setTextColor(DrawableUtils.createColorStateList(0xFF025DCF, 0xFF1684FD));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(linkClickListener);
        return tv;
    }

    private TextView createPolicyTextView(Context context) {
        TextView tv = new TextView(context);
        tv.setText("登录政策");
        tv.setTextColor(DrawableUtils.createColorStateList(0xFF025DCF, 0xFF1684FD));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(linkClickListener);
        return tv;
    }

    /**
     * Combines checked and unchecked images, each 18dp square, into one checkable drawable. If
     * loading throws IOException, the box keeps the platform's default button image. The box
     * always starts unchecked.
     */
    private CheckBox createCheckBox(Context context) {
        CheckBox checkBox = new CheckBox(context);
        int size = DensityUtil.dpToPx(context, 18);
        Drawable drawable = null;
        try {
            drawable = DrawableUtils.loadCheckableDrawable(context,
                            IconPaths.getCboxCheckedPath(),
                            IconPaths.getCboxUncheckedPath(),
                            size,
                            size);
            checkBox.setButtonDrawable(drawable);
        } catch (IOException e) {
            e.printStackTrace();
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        layoutParams.rightMargin = DensityUtil.dpToPx(context, 7);
        checkBox.setLayoutParams(layoutParams);
        checkBox.setPadding(0, 0, 0, 0);
        checkBox.setChecked(false);
        return checkBox;
    }
    /* -----共有方法-----*/

    /**
     * 设置提示文字颜色。
     */
    public void setMainTextColor(int color) {
        mainTextView.setTextColor(color);
    }

    /**
     * Applies a fixed 6dp top and bottom padding; the context is used only to convert dp to
     * pixels.
     */
    public void setVerticalPadding(final Context context) {
        setPadding(0, DensityUtil.dpToPx(context, 6), 0, DensityUtil.dpToPx(context, 6));
    }

    public void setAgreementClickListener(OnClickListener listener) {
        this.agreementListener = listener;
    }

    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    public void setMainText(String text) {
        mainTextView.setText(text);
    }

    /**
     * Only hides: passing true does nothing, so this method never shows a hidden box again. The
     * check state is untouched, so isAgreed still reports it.
     */
    public void setCheckAreaVisible(boolean visible) {
        if (!visible) {
            checkBox.setVisibility(GONE);
            if (mainTextView != null) {
                mainTextView.setVisibility(GONE);
            }
            if (hintTextView != null) {
                hintTextView.setText("");
            }
        }
    }

    /**
     * Reads the check box directly, so it reflects taps on the box, label clicks through
     * CheckToggleListener, and setChecked alike.
     */
    public boolean isAgreed() {
        return checkBox.isChecked();
    }

    public void setLinkTextColor(int textColor) {
        if (linkTextView != null) {
            linkTextView.setTextColor(textColor);
        }
    }

    public void setPrivacyClickListener(OnClickListener listener) {
        this.privacyListener = listener;
    }

    /**
     * Goes through CheckBox.setChecked, so a listener from setCheckedChangeListener is notified
     * when the value changes.
     */
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setPolicyClickListener(OnClickListener listener) {
        this.policyListener = listener;
    }
}
