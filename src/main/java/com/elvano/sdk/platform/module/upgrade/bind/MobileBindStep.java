/*
 * Builds the phone-binding step of account upgrade: a message, a phone field, a captcha field with
 * a send-code button, and a next button, stacked vertically. createCustomView must run before the
 * listener and setter methods, which use the views it creates. Taps and IME actions go to small
 * listener classes that read phoneInput, captchaInput and context directly, so those fields are
 * package-private. isValidPhone is the shared check for the next-button and IME paths, while the
 * captcha-send path uses DeviceUtils.checkMobileNumber instead.
 */
package com.elvano.sdk.platform.module.upgrade.bind;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.AnalysisReporter2;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.agreement.BasePanelView;
import com.elvano.sdk.platform.common.view.agreement.EditInputView;
import com.elvano.sdk.platform.common.view.agreement.Yz6XButton;
import com.elvano.sdk.platform.module.base.AccountNavigatorImpl;
import com.elvano.sdk.platform.module.upgrade.contract.RebindContract;

public class MobileBindStep extends BasePanelView implements RebindContract {
    EditInputView captchaInput;
    EditInputView phoneInput;
    private TextView messageView;
    private Yz6XButton nextButton;
    /**
     * Kept from the constructor for CaptchaClickListener, which passes it to
     * DeviceUtils.checkMobileNumber.
     */
    Context context;

    public MobileBindStep(Context context) {
        super(context);
        this.context = context;
        // The close-upgrade action is added for every upgrade type except 3.
        if(AccountNavigatorImpl.upgradeType != 3) {
            configureAction(9, "关闭账号升级", "closeup");
        }
    }


    @Override
    public View createCustomView(Context context, String... args) {
        setBackVisible(true);
        messageView = new TextView(context);
        LinearLayout.LayoutParams messageLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        messageLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        messageLayoutParams.topMargin = DensityUtil.dip2px(context, 20);
        messageLayoutParams.leftMargin = DensityUtil.dip2px(context, 20);
        messageLayoutParams.rightMargin = DensityUtil.dip2px(context, 20);
        messageView.setText("我们为您的游客账户绑定手机号码，可提升账户安全，防止游戏记录丢失。您如拒绝提供，不影响继续使用游戏服务。");
        messageView.setTextColor(-1);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        phoneInput = new EditInputView(context, 0);

        // LengthFilter truncates typed or pasted input in the phone field beyond 13 characters.
        phoneInput.getInputField().setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        // This field uses wrap-content width, while the captcha field below spans the full width.
        LinearLayout.LayoutParams phoneLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        phoneLayoutParams.topMargin = DensityUtil.dip2px(context, 10);
        phoneInput.addLeftIcon(context, IconPaths.getSelectModelPhoneIconPath());
        phoneInput.addClearButton(context);
        phoneInput.setHint("请输入手机号");
        phoneInput.setPhoneFormat(true);
        captchaInput = new EditInputView(context, 0);

        LinearLayout.LayoutParams captchaLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        captchaLayoutParams.topMargin = DensityUtil.dip2px(context, 10);
        captchaInput.setHint("请输入验证码");
        captchaInput.setPhoneFormat(false);
        captchaInput.addLeftIcon(context, IconPaths.getSelectModelCodeIconPath());
        // Taps on the send-code button are wired later by setCaptchaSendListener.
        captchaInput.addSendCodeButton(context, "获取验证码");

        nextButton = new Yz6XButton(context);
        LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 282),
                DensityUtil.dip2px(context, 40)
        );
        btnLayoutParams.topMargin = DensityUtil.dip2px(context, 15);
        btnLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        nextButton.setText("下一页");

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.addView(messageView, messageLayoutParams);
        container.addView(phoneInput, phoneLayoutParams);
        container.addView(captchaInput, captchaLayoutParams);
        container.addView(nextButton, btnLayoutParams);
        return container;
    }

    @Override
    public void bindEditorNextListener(Activity activity, final NextClickListener nextClickListener) {
        // IME_ACTION_DONE makes the keyboard offer a done action. EditorActionListener ignores
        // actionId, so any editor action on this field submits.
        phoneInput.getInputField().setImeOptions(EditorInfo.IME_ACTION_DONE);

        phoneInput.getInputField().setOnEditorActionListener(new EditorActionListener(this, nextClickListener));
    }

    @Override
    public void bindNextButtonListener(NextClickListener nextClickListener) {
        // A null listener leaves the button's existing click listener in place.
        if (nextClickListener == null) {
            return;
        }
        nextButton.setOnClickListener(new NextButtonClickListener(this, nextClickListener));
    }

    @Override
    public void stopCaptchaTimer() {
        // Guards against calls made before createCustomView has created captchaInput.
        if (captchaInput == null) {
            return;
        }
        // Starts the countdown on captchaInput under the same key string that
        // setCaptchaSendListener passes.
        captchaInput.startCountdown(getContext(), "captcha_time_upgrade_mobile");
    }

    @Override
    public void setCaptchaSendListener(final NextClickListener captchaSendListener) {
        if (captchaInput == null) {
            return;
        }
        captchaInput.setLabelClickListener(getContext(), "captcha_time_upgrade_mobile", new CaptchaClickListener(this, captchaSendListener));
    }

    @Override
    public void setUnreceivedText(String text) {
        phoneInput.setText(text);
    }

    @Override
    public void setButtonText(String pageText) {
        // Replaces the explanatory message text above the inputs, not the next button's label.
        messageView.setText(pageText);
    }

    @Override
    public void setInputEnabled(boolean enabled) {
        // Only toggles the back control and does not touch the input fields.
        setBackVisible(enabled);
    }

    @Override
    public boolean isValidPhone(String unreceivedNumber) {

        // Empty input and a number that DeviceUtils.isMobileNumber rejects each show a toast and
        // report a YZSDK_AccountFailed event, with only the message differing, and both fall
        // through to return false. TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(unreceivedNumber)) {
            ToastUtils.showToast(getContext(), "请输入手机号");
            AnalysisReporter2.reportEventWithCodeDesc(getContext(), "YZSDK_AccountFailed", "账号不合法", 0, "请输入手机号", 2);
        } else if (DeviceUtils.isMobileNumber(unreceivedNumber)) {
            return true;
        } else {
            ToastUtils.showToast(getContext(), "请输入正确的手机号");
            AnalysisReporter2.reportEventWithCodeDesc(getContext(), "YZSDK_AccountFailed", "账号不合法", 0, "请输入正确的手机号", 2);
        }

        return false;
    }
}
