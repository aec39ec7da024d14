/*
 * Builds a popup that asks for an activation code or, after setButtonEnabled(true), a serial ID of
 * at most 32 letters or digits. createContentView stacks the code input, an ErrorTipView and an
 * activate button. The button's ActivateClickListener reads the package-private input, hintView
 * and listener fields directly, so those fields must stay visible within the package. Callers
 * drive the view through the CheckAccountView methods. sequenceMode, set by setButtonEnabled,
 * decides which empty-input toast isAccountValid shows.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvano.sdk.platform.callback.CheckAccountListener;
import com.elvano.sdk.platform.common.color.IconPaths;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.input.BasePopupView;
import com.elvano.sdk.platform.common.view.input.QzXButton;
import com.elvano.sdk.platform.common.view.input.VerifyCodeInputView;
import com.elvano.sdk.platform.common.view.dialog.ErrorTipView;
import com.elvano.sdk.platform.module.login.view.contract.CheckAccountView;

public class ActivationInputView extends BasePopupView implements CheckAccountView {
    VerifyCodeInputView input;
    private QzXButton activateButton;
    ErrorTipView hintView;
    CheckAccountListener listener;
    /**
     * True once setButtonEnabled(true) has switched the view to serial-ID entry; only the toast
     * wording in isAccountValid reads it.
     */
    private boolean sequenceMode;

    public ActivationInputView(Context context) {
        super(context);
        this.sequenceMode = false;
    }

    @Override // com.elvano.sdk.platform.common.view.input.BasePopupView
    public View createContentView(Context context, String... data) {
        setBackVisible(false);
        setMessage("请输入激活码");
        input = new VerifyCodeInputView(context, DensityUtil.dip2px(context, 50.0f), 10002);
        input.addClearButton(context);
        input.addPrefixIcon(context, IconPaths.getCaptchaIconPath());
        input.setInputHint("请输入激活码");
        hintView = new ErrorTipView(context);
        hintView.setMode(2);
        activateButton = new QzXButton(context);
        activateButton.setText("激活");
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(-1, -2);
        btnParams.topMargin = DensityUtil.dip2px(context, 25.0f);
        btnParams.leftMargin = DensityUtil.dip2px(context, 21.0f);
        btnParams.rightMargin = DensityUtil.dip2px(context, 21.0f);
        btnParams.addRule(14, -1);
        // The listener keeps this view and reads input, hintView and listener at click time, so a
        // listener set later through setCheckAccountListener is still used.
        activateButton.setOnClickListener(new ActivateClickListener(this));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(input);
        layout.addView(hintView);
        layout.addView(activateButton, btnParams);
        return layout;
    }

    @Override // com.elvano.sdk.platform.module.login.view.contract.CheckAccountView
    public void setCheckAccountListener(CheckAccountListener listener) {
        this.listener = listener;
    }

    @Override // com.elvano.sdk.platform.module.login.view.contract.CheckAccountView
    public boolean isAccountValid() {
        // Shows a toast and returns false for null or empty text. Whitespace-only text counts as
        // valid, because TextUtils.isEmpty only checks length.
        if (TextUtils.isEmpty(this.input.getInputText())) {
            ToastUtils.showToast(getContext(), this.sequenceMode ? "序列ID不能为空" : "激活码不能为空");
            return false;
        }
        return true;
    }

    @Override // com.elvano.sdk.platform.module.login.view.contract.CheckAccountView
    public void setAccountText(String data) {
        // Works as a toggle. When the hint is hidden it is shown with data; otherwise it is reset
        // and data is ignored, so two calls in a row show the hint and then clear it.
        if (!this.hintView.isShown()) {
            this.hintView.show(data);
        } else {
            this.hintView.reset();
        }
    }

    @Override // com.elvano.sdk.platform.module.login.view.contract.CheckAccountView
    public void setButtonEnabled(boolean enabled) {
        this.sequenceMode = enabled;
        if (enabled) {
            setMessage("请输入序列ID");
            input.setInputHint("请输入序列ID");
            // Filters run in array order. AlphanumericFilter drops any insertion holding a
            // character that is not a letter or digit, then LengthFilter trims what is left so the
            // text never exceeds 32 characters. setFilters replaces any filters set before.
            AlphanumericFilter alphanumericFilter = new AlphanumericFilter(this);
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(32);
            input.getEditText().setFilters(new InputFilter[]{alphanumericFilter, lengthFilter});
            return;
        }
        // Passing false only restores the hint; the message text and any filters set in serial-ID
        // mode stay as they were.
        input.setInputHint("请输入激活码");
    }
}
