/*
 * Handles the result of a sequence-ID submission. A network failure shows a toast if an activity
 * exists and reports a failure event. A completed request either reports success and closes the
 * screen, or reports and toasts a message that embeds the server error code.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.callback.CDKeyCallback;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;

class CDKeySequenceCallback implements CDKeyCallback {
  final CDKeyCheckListener checkListener;

  CDKeySequenceCallback(CDKeyCheckListener checkListener) {
    this.checkListener = checkListener;
  }

  @Override
  public void onFailed() {
    if (checkListener.cdKeyModel.activity != null) {
      ToastUtils.showToast(checkListener.cdKeyModel.activity, "网络错误");
    }
    AnalysisReporter.getInstance()
        .reportLevel3WithError("SequenceIdFailed", "序列ID使用失败", "11.7.3", "网络错误");
  }

  @Override
  public void onSuccess(Boolean isRegLoginCDKeyCode, int errorCode) {
    // The message is built before the branch, so it is formatted even on success; errorCode 7
    // gives a message starting with "[7]".
    String errorMsg = String.format("[%s]登录失败，请联系客服", errorCode);
    if (isRegLoginCDKeyCode) {
      AnalysisReporter.getInstance()
          .reportLevel3("SequenceIdSuccess", "序列ID使用成功", "11.7.2");
      if (checkListener.cdKeyModel.activity != null) {
        checkListener.cdKeyModel.activity.finish();
      }
    } else {
      AnalysisReporter.getInstance()
          .reportLevel3WithError("SequenceIdFailed", "序列ID使用失败", "11.7.3", "errorCode = " + errorCode + ", errorMsg = " + errorMsg);
      ToastUtils.showToast(checkListener.cdKeyModel.activity, errorMsg);
    }
  }
}
