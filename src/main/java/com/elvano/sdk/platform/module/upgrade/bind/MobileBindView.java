/*
 * Builds the phone-verification panel: a tip label, a captcha field with a send-code button, a
 * next button and a link for users who cannot receive the SMS. createCustomView creates every
 * child view, so the binding and setter methods that reach those fields need it to have run first.
 * Keyboard and next-button entries go through small listener classes that read captchaInput
 * directly and forward only non-empty codes. The send-code click and stopCaptchaTimer pass the
 * same key string to captchaInput.
 */
package com.elvano.sdk.platform.module.upgrade.bind;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.view.agreement.BasePanelView;
import com.elvano.sdk.platform.common.view.agreement.EditInputView;
import com.elvano.sdk.platform.common.view.agreement.Yz6XButton;
import com.elvano.sdk.platform.module.upgrade.contract.MobileBindContract;

public class MobileBindView extends BasePanelView implements MobileBindContract {

    private TextView tipView, unreceivedView;
    /**
     * Package-private so the listener classes in this package can read the entered code; null
     * until createCustomView runs.
     */
    EditInputView captchaInput;

    private Yz6XButton  nextButton;

    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;

    public MobileBindView(Context context) {
        super(context);
    }

    /**
     * The label text holds a literal %1$s placeholder that stays visible until setPhoneTip
     * replaces it with formatted text.
     */
    private TextView createContainer(Context context) {
        TextView label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setText("换绑之前请先完成手机验证\n\n手机：%1$s");
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = DensityUtil.dpToPx(context, 24);
        label.setPadding(padding, DensityUtil.dpToPx(context, 20), padding, DensityUtil.dpToPx(context, 13));
        return label;
    }

    @Override
    public View createCustomView(Context context, String... params) {
        setBackVisible(true);
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams;
        RelativeLayout.LayoutParams inputParams;
        tipView = createContainer(context);
        // -2 is WRAP_CONTENT and -1 MATCH_PARENT, so the tip wraps its text while the captcha
        // field spans the panel width.
        layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.topMargin = DensityUtil.dpToPx(context, 10);
        captchaInput = new EditInputView(context, 0);
        inputParams = new RelativeLayout.LayoutParams(-1, -2);
        inputParams.topMargin = DensityUtil.dpToPx(context, 4);
        captchaInput.setHint("请输入短信验证码");
        captchaInput.setPhoneFormat(false);
        captchaInput.addLeftIcon(context, IconPaths.getSelectModelCodeIconPath());
        captchaInput.addSendCodeButton(context, "获取验证码");

        nextButton = new Yz6XButton(context);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(context, 282),
                DensityUtil.dpToPx(context, 40));
        buttonParams.topMargin = DensityUtil.dpToPx(context, 15);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        nextButton.setText("下一步");
        nextButton.setTopMargin(0);

        unreceivedView = new TextView(context);
        LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(-2, -2);
        fillParams.topMargin = DensityUtil.dpToPx(context, 10);
        fillParams.gravity = Gravity.CENTER_HORIZONTAL;
        unreceivedView.setText("无法接收短信");

        // Builds the text colour list from two packed ARGB ints; -88819 is the same colour
        // setPhoneTip uses to highlight the number.
        ColorStateList colorStateList = DrawableUtils.createColorStateList(-34560, -88819);

        unreceivedView.setTextColor(colorStateList);
        unreceivedView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // Children stack vertically in the order added: tip, captcha field, next button,
        // unreceived link.
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(tipView, layoutParams);
        linearLayout.addView(captchaInput, inputParams);
        linearLayout.addView(nextButton, buttonParams);
        linearLayout.addView(unreceivedView, fillParams);

        return linearLayout;
    }

    @Override
    public void bindEditorNextListener(Activity activity, final NextClickListener listener) {
        if (listener == null) {
            return;
        }
        captchaInput.getInputField().setImeOptions(EditorInfo.IME_ACTION_DONE);
        captchaInput.getInputField().setOnEditorActionListener(new MobileBindEditorListener(this, listener));
    }

    @Override
    public void bindNextButtonListener(final NextClickListener listener) {
        if (null == listener) {
            return;
        }
        // Each call replaces the previous click listener on the next button.
        nextButton.setOnClickListener(new MobileBindNextClickListener(this, listener));

    }

    @Override
    public void stopCaptchaTimer() {
        if (captchaInput == null) {
            return;
        }
        captchaInput.startCountdown(getContext(), "captcha_time_change_mobile");
    }

    @Override
    public void setCaptchaSendListener(View.OnClickListener listener) {
        captchaInput.setLabelClickListener(getContext(), "captcha_time_change_mobile",
                new MobileBindCaptchaListener(this, listener));
    }

    @Override
    public void setPhoneTip(String value) {
        SpannableString string = new SpannableString(String.format("换绑之前请先完成手机验证\n\n手机：%1$s", value));
        // The phone number starts right after the 17-character prefix
        string.setSpan(new ForegroundColorSpan(-88819), 17, 17 + value.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipView.setText(string);
    }

    @Override
    public void setUnreceivedListener(View.OnClickListener onUnreceived) {
        unreceivedView.setOnClickListener(onUnreceived);
    }

}
