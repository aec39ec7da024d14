/*
 * Builds an activation panel with a text input, an error tip line and a full-width button, stacked
 * vertically. It implements CheckAccountView so a caller can supply a listener, show an error
 * message and switch input modes. ActivationButtonClickListener reads the package-private fields
 * dialog, inputView and callback. createCustomView must therefore run before any click.
 * setButtonEnabled toggles a serial-ID mode, which changes the hint, the input filters and the
 * empty-input toast.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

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
import com.elvano.sdk.platform.common.view.dialog.ErrorTipView;
import com.elvano.sdk.platform.common.view.agreement.BasePanelView;
import com.elvano.sdk.platform.common.view.agreement.EditInputView;
import com.elvano.sdk.platform.common.view.agreement.Yz6XButton;
import com.elvano.sdk.platform.module.login.view.contract.CheckAccountView;

/**
 * Account activation panel with an input for activation codes or serial IDs
 * and an activate button.
 */
public class ActivationView extends BasePanelView implements CheckAccountView {

  /**
   * Input field whose text is handed to the callback after a valid click.
   */
  EditInputView dialog;
  private Yz6XButton confirmButton;
  /**
   * Tip line whose check() gates every click and which shows the text passed to setAccountText.
   */
  ErrorTipView inputView;
  CheckAccountListener callback;
  /**
   * True while in serial-ID mode; it only picks the toast wording in isAccountValid and is set by
   * setButtonEnabled.
   */
  private boolean sequenceMode = false;

  public ActivationView(Context context) {
    super(context);
  }

  @Override
  public View createCustomView(Context context, String... args) {
    setBackVisible(false);

    dialog = new EditInputView(context,
        DensityUtil.dip2px(context, 50.0F), 10002);
    dialog.addClearButton(context);
    dialog.addLeftIcon(context, IconPaths.getCaptchaIconPath());
    dialog.setHint("请输入激活码");
    inputView = new ErrorTipView(context);
    inputView.setMode(2);

    // Activate button
    confirmButton = new Yz6XButton(context);
    confirmButton.setText("激活");

    RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(-1, -2);
    buttonParams.topMargin = DensityUtil.dip2px(context, 25.0F);
    buttonParams.leftMargin = DensityUtil.dip2px(context, 21.0F);
    buttonParams.rightMargin = DensityUtil.dip2px(context, 21.0F);
    buttonParams.addRule(14, -1);

    confirmButton.setOnClickListener(new ActivationButtonClickListener(this));

    LinearLayout container = new LinearLayout(context);
    // Orientation 1 is vertical, so the input, the tip and the button stack from top to bottom.
    container.setOrientation(1);
    container.addView(dialog);
    container.addView(inputView);
    container.addView(confirmButton, buttonParams);

    return container;
  }

  @Override
  public void setCheckAccountListener(CheckAccountListener callback) {
    this.callback = callback;
  }

  @Override
  public boolean isAccountValid() {
    // TextUtils.isEmpty treats null and "" alike. For example, an empty field in serial-ID mode
    // shows the serial-ID toast and returns false.
    if (TextUtils.isEmpty(dialog.getText())) {
      ToastUtils.showToast(getContext(),
          sequenceMode ? "序列ID不能为空" : "激活码不能为空");
      return false;
    }
    return true;
  }

  @Override
  public void setAccountText(String errorMessage) {
    inputView.showMessage(errorMessage);
  }

  @Override
  public void setButtonEnabled(boolean enabled) {
    // The flag switches serial-ID mode rather than enabling the button.
    sequenceMode = enabled;
    if (enabled) {
      dialog.setHint("请输入序列ID");
      // Use alphanumeric-only filter with 32 char limit
      AlphanumericInputFilter alphanumFilter = new AlphanumericInputFilter(this);
      InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(32);
      // setFilters replaces any existing filters. Each inserted chunk must be all letters or
      // digits, and the total is capped at 32 characters. The else branch only resets the hint, so
      // these filters remain after switching back.
      dialog.getInputField().setFilters(new InputFilter[]{alphanumFilter, lengthFilter});
    } else {
      dialog.setHint("请输入激活码");
    }
  }
}
