/*
 * Checks the real-name form before asking LoginManager to verify it. The checks run in order:
 * empty name, empty ID number, then ID format. The first check that fails shows a toast, reports
 * the reason and returns, so verifyIdCard is never called. When every check passes, verification
 * runs with an IdentityVerifyCallback that points back to this listener's model.
 */
package com.elvano.sdk.platform.module.login;

import android.text.TextUtils;

import com.elvano.sdk.platform.callback.SubRealListener;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.login.LoginManager;

class RealNameClickListener extends SubRealListener {
    final RealNameModel model;

    RealNameClickListener(RealNameModel model) {
        this.model = model;
    }

    @Override
    public void onClick(String userName, int idType, String idCard) {
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showToast(model.activity, "请输入您的真实姓名");
            AnalysisReporter.getInstance().reportLevel3WithError("AuthenticationfailedDetail", "实名认证失败", "10.7.3", "实名认证失败:身份证名字为空");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.showToast(model.activity, "请输入您的身份证号码");
            AnalysisReporter.getInstance().reportLevel3WithError("AuthenticationfailedDetail", "实名认证失败", "10.7.3", "实名认证失败:身份证号码为空");
            return;
        }
        // The format check applies only when idType is 1. Any other type accepts any non-empty
        // string; with idType 2 and idCard "abc", verifyIdCard is still called.
        if (idType == 1 && !DeviceUtils.isIdCardValid(idCard)) {
            ToastUtils.showToast(model.activity, "身份证号码不合法，请重新输入");
            AnalysisReporter.getInstance().reportLevel3WithError("AuthenticationfailedDetail", "实名认证失败", "10.7.3", "实名认证失败:该字符串不是身份证号");
            return;
        }
        LoginManager.getInstance().verifyIdCard(model.activity, userName, idCard, idType,
                new IdentityVerifyCallback(this));
    }
}
