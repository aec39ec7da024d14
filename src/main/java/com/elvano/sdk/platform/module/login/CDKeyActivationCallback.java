/*
 * Handles the result of an activation-code check that CDKeyCheckListener starts outside sequence
 * mode. A network failure shows a toast if an activity exists and reports a failure event. A
 * completed request either reports success and closes the code screen, or turns the server error
 * code into a user message. That message is then reported and shown as a toast.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.CDKeyCallback;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;

class CDKeyActivationCallback implements CDKeyCallback {
  final CDKeyCheckListener checkListener;

  CDKeyActivationCallback(CDKeyCheckListener checkListener) {
    this.checkListener = checkListener;
  }

  @Override
  public void onFailed() {
    if (checkListener.cdKeyModel.activity != null) {
      ToastUtils.showToast(checkListener.cdKeyModel.activity, "网络错误");
    }
    AnalysisReporter.getInstance()
        .reportLevel3WithError("ActivationCodeFailed", "激活码使用失败", "11.2.4", "网络错误");
  }

  @Override
  public void onSuccess(Boolean isRegLoginCDKeyCode, int errorCode) {
    if (isRegLoginCDKeyCode) {
      AnalysisReporter.getInstance()
          .reportLevel3("ActivationCodeSuccess", "激活码使用成功", "11.2.3");
      if (checkListener.cdKeyModel.activity != null) {
        checkListener.cdKeyModel.activity.finish();
      }
    } else {
      String errorMsg;
      // Codes 53, 54 and 73 each get their own message; any other code, for example 12, falls to
      // the generic code-error text.
      switch (errorCode) {
        case 53:
          errorMsg = "激活码不存在";
          break;
        case 54:
          errorMsg = "激活码已被使用";
          break;
        case 73:
          errorMsg = "活动已过期";
          break;
        default:
          errorMsg = "激活码错误";
          break;
      }
      AnalysisReporter.getInstance()
          .reportLevel3WithError("ActivationCodeFailed", "激活码使用失败", "11.2.4", "errorCode = " + errorCode + ", errorMsg = " + errorMsg);
      ToastUtils.showToast(checkListener.cdKeyModel.activity, errorMsg);
    }
  }
}
