/*
 * Shows a popup that asks the user to verify the currently bound phone with an SMS code before
 * changing it. createContentView builds a tip line, a code field with a trailing send button, a
 * next button and a "can't receive SMS" link. It stores them in fields that the later setters and
 * bind methods use, so those calls depend on it having run. The next button and the keyboard Done
 * action each pass the code to the NextClickListener only when the field is not empty.
 * setCaptchaSendListener and stopCaptchaTimer pass the same key, "captcha_time_change_mobile", to
 * the input.
 */
package com.elvano.sdk.platform.module.upgrade.bindaccount;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.view.input.BasePopupView;
import com.elvano.sdk.platform.common.view.input.QzXButton;
import com.elvano.sdk.platform.common.view.input.VerifyCodeInputView;
import com.elvano.sdk.platform.module.upgrade.contract.MobileBindContract;

/**
 * 更换绑定手机号的view
 */
public class BindMobileView extends BasePopupView implements MobileBindContract {

    public static final int STEP_MOBILE_VERIFY = 2;
    public static final int STEP_CAPTCHA = 3;
    /**
     * Package-private so NextButtonListener and EditorActionListener can read it. Despite its
     * name, it is set up as the code field (code icon, phone mode off).
     */
    VerifyCodeInputView mobileInput;
    private TextView noSmsButton;
    private TextView tipText;
    private QzXButton nextButton;

    public BindMobileView(Context context) {
        super(context);
    }

    /**
     * Builds the tip TextView with the template text, where the placeholder appears as written
     * until setPhoneTip replaces the whole text.
     */
    private TextView createContainer(Context context) {
        TextView container = new TextView(context);
        container.setTextColor(-13553359);
        container.setText(
                "换绑之前请先完成手机验证\n\n" + "手机：%1$s");
        container.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Padding is 24dp left and right, 20dp top and 13dp bottom, each converted to pixels for
        // this display.
        container.setPadding(DensityUtil.dpToPx(context, 24), DensityUtil.dpToPx(context, 20), DensityUtil.dpToPx(context, 24),
                DensityUtil.dpToPx(context, 13));
        return container;
    }

    @Override
    public View createContentView(Context context, String... strings) {
        this.setBackVisible(true);
        this.setMessage("");

        LinearLayout rootView = new LinearLayout(context);
        tipText = createContainer(context);
        LinearLayout.LayoutParams holderParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = DensityUtil.dpToPx(context, 10);
        holderParams.topMargin = margin * 1;
        // Code field with a trailing button; the send-code click and the countdown for it are
        // attached later through the methods below.
        mobileInput = new VerifyCodeInputView(context, 0);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeParams.topMargin = DensityUtil.dpToPx(context, 4);
        mobileInput.setInputHint("");
        mobileInput.setPhoneMode(false);
        mobileInput.addPrefixIcon(context, IconPaths.getSelectModelCodeIconPath());
        mobileInput.addTrailingButton(context, "");
        nextButton = new QzXButton(context);
        LinearLayout.LayoutParams nextParams = new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(context, 282),
                DensityUtil.dpToPx(context, 40));
        int margin2 = DensityUtil.dpToPx(context, 15);
        nextParams.topMargin = margin2 * 1;
        nextParams.gravity = Gravity.CENTER_HORIZONTAL;
        nextButton.setText("");
        nextButton.setTopMargin(0);

        noSmsButton = new TextView(context);
        LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin3 = DensityUtil.dpToPx(context, 10);
        param4.topMargin = margin3 * 1;
        param4.gravity = Gravity.CENTER_HORIZONTAL;
        noSmsButton.setText("无法接收短信");
        // The link's text color comes from a state list that DrawableUtils builds from two colors,
        // rather than a single fixed color.
        ColorStateList noSmsColor = DrawableUtils.createColorStateList(-16622129, -14710788);
        noSmsButton.setTextColor(noSmsColor);
        noSmsButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // Vertical order, top to bottom: tip, code field, next button, no-SMS link.
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.addView(tipText, holderParams);
        rootView.addView(mobileInput, relativeParams);
        rootView.addView(nextButton, nextParams);
        rootView.addView(noSmsButton,param4);

        return rootView;
    }

    @Override
    public void bindEditorNextListener(Activity activity, final NextClickListener listener) {
        // A null listener leaves the keyboard action unchanged.
        if (listener == null) {
            return;
        }
        // Done makes the keyboard's action key run the same non-empty check as the next button.
        mobileInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        mobileInput.getEditText().setOnEditorActionListener(new EditorActionListener(this, listener));
    }

    @Override
    public void bindNextButtonListener(final NextClickListener listener) {
        if (listener == null) {
            return;
        }
        nextButton.setOnClickListener(new NextButtonListener(this, listener));
    }

    @Override
    public void stopCaptchaTimer() {
        // Guards against a call made before createContentView has assigned the field.
        if (mobileInput == null) {
            return;
        }
        mobileInput.startCountdown(getContext(), "captcha_time_change_mobile");
    }

    @Override
    public void setCaptchaSendListener(View.OnClickListener listener) {
        // Unlike the bind methods, this one does not filter out a null listener;
        // ForwardClickListener wraps it as given.
        mobileInput.setSendCodeListener(getContext(), "captcha_time_change_mobile", new ForwardClickListener(this, listener));
    }

    @Override
    public void setPhoneTip(String phone) {
        // Fills %1$s with the phone argument, so "12345" shows as "手机：12345" on the third line; a
        // null phone is printed as "null" by String.format.
        SpannableString info = new SpannableString(String.format(
                "换绑之前请先完成手机验证\n\n" +
                        "手机：%1$s", phone));

        tipText.setText(info);
    }

    @Override
    public void setUnreceivedListener(View.OnClickListener listener) {
        // The listener is set directly on the link view, with no wrapper or null check.
        noSmsButton.setOnClickListener(listener);
    }



}
