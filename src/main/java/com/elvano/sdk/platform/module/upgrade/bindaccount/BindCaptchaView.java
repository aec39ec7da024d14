/*
 * Builds a popup that collects a phone number and an SMS code, then hands user actions to the
 * callbacks supplied through RebindCaptchaContract. createContentView assigns the two
 * VerifyCodeInputView fields and the next button. The bind and set methods dereference those
 * fields without checks, apart from the null guard in stopCaptchaTimer, so they rely on the
 * content view already being built. The package-private input fields are read directly by
 * BindSubmitListener, BindNextClickListener and BindEditorActionListener, which validate the text
 * before calling a listener. setCaptchaSendListener and stopCaptchaTimer both pass the key
 * "captcha_time_re_bind_model" to the code input.
 */
package com.elvano.sdk.platform.module.upgrade.bindaccount;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvano.sdk.platform.callback.ClickCallResultListener;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.view.input.BasePopupView;
import com.elvano.sdk.platform.common.view.input.QzXButton;
import com.elvano.sdk.platform.common.view.input.VerifyCodeInputView;
import com.elvano.sdk.platform.module.upgrade.contract.RebindCaptchaContract;

/**
 * 重新绑定手机验证的view
 */
public class BindCaptchaView extends BasePopupView implements RebindCaptchaContract {
    public static final int STEP_FIRST = 1;
    public static final int STEP_SECOND = 2;
    public static final int STEP_THIRD = 3;
    /**
     * Package-private so the listener classes in this package can read the entered text directly.
     */
    VerifyCodeInputView mobileInput;
    VerifyCodeInputView captchaInput;
    private QzXButton nextButton;
    public BindCaptchaView(Context context) {
        super(context, 5, "", "rectveri", 8, "", "closechmb");
    }

    @Override
    public View createContentView(Context context, String... strings) {
        this.setBackVisible(true);
        this.setMessage("");
        mobileInput = new VerifyCodeInputView(context, 0);
        LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeParams.topMargin = DensityUtil.dpToPx(context, 30);
        mobileInput.addPrefixIcon(context, IconPaths.getSelectModelPhoneIconPath());
        // Caps the raw phone text at 13 characters, spaces included; BindSubmitListener strips
        // spaces before it validates the number.
        InputFilter[] filters = {new InputFilter.LengthFilter(13)};
        mobileInput.getEditText().setFilters(filters);
        mobileInput.addClearButton(context);
        mobileInput.setInputHint("请输入手机号");
        mobileInput.setPhoneMode(true);

        // Field for the SMS code, laid out full width below the phone field.
        captchaInput = new VerifyCodeInputView(context, 0);
        RelativeLayout.LayoutParams captchaParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        captchaParams.topMargin = DensityUtil.dpToPx(context, 10);
        captchaInput.setInputHint("");
        captchaInput.setPhoneMode(false);
        captchaInput.addPrefixIcon(context, IconPaths.getSelectModelCodeIconPath());
        captchaInput.addTrailingButton(context, "");

        nextButton = new QzXButton(context);
        LinearLayout.LayoutParams nextParams = new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(context, 282),
                DensityUtil.dpToPx(context, 40));
        int margin2 = DensityUtil.dpToPx(context, 15);
        nextParams.topMargin = margin2 * 1;
        nextParams.gravity = Gravity.CENTER_HORIZONTAL;
        nextButton.setText("");

        // Vertical stack, top to bottom: phone field, code field, next button.
        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.addView(mobileInput, relativeParams);
        rootView.addView(captchaInput, captchaParams);
        rootView.addView(nextButton, nextParams);
        return rootView;
    }

    @Override
    public void bindEditorNextListener(Activity activity, final ClickCallResultListener listener) {
        // A null listener leaves the code field's editor action unchanged.
        if (listener == null) {
            return;
        }
        // The Done action lets the keyboard's action key submit the code through the same
        // non-empty check that the next button uses.
        captchaInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        captchaInput.getEditText().setOnEditorActionListener(new BindEditorActionListener(this, listener));
    }

    @Override
    public void bindNextButtonListener(final ClickCallResultListener listener) {
        if (listener == null) {
            return;
        }
        nextButton.setOnClickListener(new BindNextClickListener(this, listener));
    }

    @Override
    public void stopCaptchaTimer() {
        // Guards against a call made before createContentView has assigned the field.
        if (captchaInput == null) {
            return;
        }
        // Uses the same key that setCaptchaSendListener passes to setSendCodeListener, so both
        // calls work on the same named countdown.
        captchaInput.startCountdown(getContext(), "captcha_time_re_bind_model");
    }

    @Override
    public void setCaptchaSendListener(final ClickCallResultListener listener) {
        if (listener == null) {
            return;
        }
        // BindSubmitListener checks the phone field before the listener is told to request a code.
        captchaInput.setSendCodeListener(getContext(), "captcha_time_re_bind_model", new BindSubmitListener(this, listener));
    }
}
