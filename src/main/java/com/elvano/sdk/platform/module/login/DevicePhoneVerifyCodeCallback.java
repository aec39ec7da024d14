/*
 * Handles the server answer to the device phone code check. An error runs the base Callback2
 * handling and adds a failure report carrying the status. Success reports the event, hides the
 * soft keyboard, and resets login by mobile with the returned code key under the
 * LoginManagementPhone tag.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.InputUtils;
import com.elvano.sdk.platform.common.view.sendcode.Callback2;
import com.elvano.sdk.platform.login.LoginManager;
import com.elvano.sdk.platform.entity.MobileCodeKey;

class DevicePhoneVerifyCodeCallback extends Callback2<MobileCodeKey> {
  final DevicePhoneVerifyModel devicePhoneModel;

  DevicePhoneVerifyCodeCallback(DevicePhoneVerifyModel devicePhoneModel) {
    this.devicePhoneModel = devicePhoneModel;
  }

  @Override
  public void onError(int status) {
    // The base class error handling runs first, and the report is added after it.
    super.onError(status);
    AnalysisReporter.getInstance()
        .reportLevel4WithError("VerifiRsLgVerifiCodeFailed", "验证重置登录验证码失败", "8.4.2.7", "status = " + status);
  }

  @Override
  public void onSuccess(MobileCodeKey verifyCodeKey) {
    AnalysisReporter.getInstance()
        .reportLevel4("VerifiRsLgVerifiCodeSuccess", "验证重置登录验证码成功", "8.4.2.6");
    InputUtils.hideSoftInput(devicePhoneModel.activity);
    LoginManager.getInstance().resetLoginByMobile(devicePhoneModel.activity, verifyCodeKey.getMobileCodeKey(), "LoginManagementPhone");
  }
}
