/*
 * Handles the server answer after a phone login code is checked on the select screen. Errors run
 * the base handling and add a failure report with the status. On success the keyboard is hidden
 * and a Phone login event is reported. Then codeType decides the next step: 4 logs in by mobile
 * with the returned code key, and any other value registers the mobile with it.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Context;

import com.elvano.sdk.platform.callback.onLoginErrorListener;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.InputUtils;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.view.sendcode.Callback2;
import com.elvano.sdk.platform.login.AccountManager;
import com.elvano.sdk.platform.login.LoginManager;
import com.elvano.sdk.platform.entity.MobileCodeKey;

class PhoneLoginVerifyCodeCallback extends Callback2<MobileCodeKey> {
  final SelectModelNew selectModel;
  final String phoneNumber;

  PhoneLoginVerifyCodeCallback(SelectModelNew selectModel, String phoneNumber) {
    this.selectModel = selectModel;
    this.phoneNumber = phoneNumber;
  }

  @Override
  public void onError(int status) {
    super.onError(status);
    AnalysisReporter.getInstance()
        .reportLevel4WithError("VerifiLogVerifiCodeFailed", "验证手机号登录验证码失败", "2.3.3.8", "status = " + status);
  }

  @Override
  public void onSuccess(MobileCodeKey mobileCodeKey) {
    InputUtils.hideSoftInput(selectModel.activity);
    LoginEventReporter.getInstance().reportNormalLogin("Phone");
    // Only codeType 4 reports the verify-success event; for example, codeType 3 skips that report
    // and goes straight to registerMobile.
    if (selectModel.codeType == 4) {
      AnalysisReporter.getInstance()
          .reportLevel4("VerifiLogVerifiCodeSuccess", "验证手机号登录验证码成功", "2.3.3.7");
      LoginManager.getInstance().loginByMobile((Context) selectModel.activity, phoneNumber, mobileCodeKey.getMobileCodeKey(), (onLoginErrorListener) null);
    } else {
      AccountManager.getInstance().registerMobile(selectModel.activity, phoneNumber, mobileCodeKey.getMobileCodeKey());
    }
  }
}
