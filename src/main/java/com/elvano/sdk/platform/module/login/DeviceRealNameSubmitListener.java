/*
 * Validates a real-name form submission before sending it. Three checks run in order: the name is
 * present, the ID number is present, and the ID number has a valid format. The first check that
 * fails shows a toast and reports an AuthenticationFailed analytics event with its own reason.
 * Only input that passes all three checks reaches LoginManager.submitIdentity.
 */
package com.elvano.sdk.platform.module.login;

import android.text.TextUtils;

import com.elvano.sdk.platform.callback.SubRealListener;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.login.LoginManager;

class DeviceRealNameSubmitListener extends SubRealListener {
    final DeviceRealNameVerifyModel deviceModel;

    DeviceRealNameSubmitListener(DeviceRealNameVerifyModel deviceModel) {
        this.deviceModel = deviceModel;
    }

    @Override
    public void onClick(String name, int idType, String idCard) {
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(deviceModel.activity, "请输入您的真实姓名");
            AnalysisReporter.getInstance().reportLevel3WithError("AuthenticationFailed", "身份证验证失败", "8.4.3.2", "身份证名字为空");
        } else if (TextUtils.isEmpty(idCard)) {
            ToastUtils.showToast(deviceModel.activity, "请输入您的身份证号码");
            AnalysisReporter.getInstance().reportLevel3WithError("AuthenticationFailed", "身份证验证失败", "8.4.3.2", "身份证号码为空");
        } else if (!DeviceUtils.isValidIdNumber(idCard)) {
            ToastUtils.showToast(deviceModel.activity, "身份证号码不合法，请重新输入");
            AnalysisReporter.getInstance().reportLevel3WithError("AuthenticationFailed", "身份证验证失败", "8.4.3.2", "该字符串不是身份证号");
        } else {
            LoginManager.getInstance().submitIdentity(deviceModel.activity, name, idCard);
        }
    }
}
