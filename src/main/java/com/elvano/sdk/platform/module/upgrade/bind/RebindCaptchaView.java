/*
 * Builds the panel where the user enters a phone number and the SMS code for it, plus a next
 * button. The send-code click fires the callback only after RebindPhoneClickListener accepts the
 * phone field, and the keyboard Done action and next button fire it only with a non-empty code.
 * createCustomView must run before the bind and setter methods, which read phoneInput and
 * captchaInput; stopCaptchaTimer alone checks for their absence.
 */
package com.elvano.sdk.platform.module.upgrade.bind;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.elvano.sdk.platform.callback.ClickCallResultListener;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.view.agreement.BasePanelView;
import com.elvano.sdk.platform.common.view.agreement.EditInputView;
import com.elvano.sdk.platform.common.view.agreement.Yz6XButton;
import com.elvano.sdk.platform.module.upgrade.contract.RebindCaptchaContract;

public class RebindCaptchaView extends BasePanelView implements RebindCaptchaContract {

    /**
     * Package-private so the listener classes can read both fields; null until createCustomView
     * runs.
     */
    EditInputView phoneInput, captchaInput;

    private Yz6XButton nextButton;

    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;

    public RebindCaptchaView(Context context) {
        super(context, 5, "返回上一级", "rectveri", 8,
                "取消更换", "closechmb");
    }

    @Override
    public View createCustomView(Context context, String... params) {
        setBackVisible(true);
        phoneInput = new EditInputView(context, 0);

        // Wrap-content width for the phone row, while the captcha row below uses match-parent
        // (-1).
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.topMargin = DensityUtil.dpToPx(context, 30);
        phoneInput.addLeftIcon(context, IconPaths.getSelectModelPhoneIconPath());
        // The 13-character cap counts spaces too; RebindPhoneClickListener strips spaces before
        // validating.
        InputFilter[] filters = {new InputFilter.LengthFilter(13)};
        phoneInput.getInputField().setFilters(filters);
        phoneInput.addClearButton(context);
        phoneInput.setHint("请输入手机号");
        phoneInput.setPhoneFormat(true);

        captchaInput = new EditInputView(context, 0);
        LinearLayout.LayoutParams captchaParams = new LinearLayout.LayoutParams(-1, -2);
        captchaParams.topMargin = DensityUtil.dpToPx(context, 10);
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

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(phoneInput, layoutParams);
        linearLayout.addView(captchaInput, captchaParams);
        linearLayout.addView(nextButton, buttonParams);

        return linearLayout;
    }

    @Override
    public void bindEditorNextListener(Activity activity, final ClickCallResultListener callResultListener) {
        if (callResultListener == null) {
            return;
        }
        captchaInput.getInputField().setImeOptions(EditorInfo.IME_ACTION_DONE);
        captchaInput.getInputField().setOnEditorActionListener(new RebindEditorListener(this, callResultListener));

    }

    @Override
    public void bindNextButtonListener(final ClickCallResultListener callResultListener) {
        if (null == callResultListener) {
            return;
        }
        // Replaces any earlier click listener on the next button.
        nextButton.setOnClickListener(new RebindNextClickListener(this, callResultListener));
    }

    @Override
    public void stopCaptchaTimer() {
        if (captchaInput == null) {
            return;
        }
        captchaInput.startCountdown(getContext(),
                "captcha_time_re_bind_model");
    }

    @Override
    public void setCaptchaSendListener(final ClickCallResultListener callResultListener) {
        if (null == callResultListener) {
            return;
        }
        captchaInput.setLabelClickListener(getContext(),
                "captcha_time_re_bind_model",
                new RebindPhoneClickListener(this, callResultListener));
    }
}
