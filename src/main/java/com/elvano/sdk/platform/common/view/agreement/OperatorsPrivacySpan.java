/*
 * Clickable span over the operators' policy name in the agreement sentence; a tap calls the
 * dialog's operators privacy listener, then reports the click. It draws the link in a color chosen
 * by DeviceUtils.pickColor, with no underline.
 */
package com.elvano.sdk.platform.common.view.agreement;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.LoginEventReporter;

class OperatorsPrivacySpan extends ClickableSpan {

  final PrivacyDialog dialog;

  OperatorsPrivacySpan(PrivacyDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View widget) {
    // Called without a null check, so setOperatorsPrivacyListener must run before this link can be
    // tapped.
    dialog.operatorsPrivacyListener.onClick(widget);
    LoginEventReporter.getInstance()
        .reportPrivacy("clickDialogLoginOperatorsPrivacy", false, false);
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    super.updateDrawState(ds);
    ds.setColor(DeviceUtils.pickColor(-13004290, -34557));
    ds.setUnderlineText(false);
  }
}
