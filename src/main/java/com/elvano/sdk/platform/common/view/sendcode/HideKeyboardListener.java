/*
 * A click handler on the whole captcha row that hides the soft keyboard for the given activity;
 * onClick does not read the stored container reference.
 */
package com.elvano.sdk.platform.common.view.sendcode;

import android.app.Activity;
import android.view.View;

import com.elvano.sdk.platform.common.util.DeviceUtils;

class HideKeyboardListener implements View.OnClickListener {
  HideKeyboardListener(CaptchaInputView container, Activity activity) {
    this.container = container;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    DeviceUtils.hideKeyboard(activity);
  }

  final CaptchaInputView container;
  final Activity activity;
}
