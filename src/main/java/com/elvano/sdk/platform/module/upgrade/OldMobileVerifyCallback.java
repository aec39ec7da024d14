/*
 * Handles the reply to ChangeMobileModel.sendVerifyCode. On success it records the event, hides
 * the keyboard and hands the mobile and the returned mobile code key, with the fixed value 2, to
 * BindManager.startDialogWithKey. It then finishes the current activity. On error it keeps
 * Callback2's own handling and adds the failure reports.
 */
package com.elvano.sdk.platform.module.upgrade;

import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.view.sendcode.Callback2;
import com.elvano.sdk.platform.entity.MobileCodeKey;
import com.elvano.sdk.platform.login.BindManager;

class OldMobileVerifyCallback extends Callback2<MobileCodeKey> {
    final ChangeMobileModel model;

    OldMobileVerifyCallback(ChangeMobileModel model) {
        this.model = model;
    }

    @Override
    public void onSuccess(MobileCodeKey data) {
        EventReporter.reportChangeMobile(model.activity, "完成验证", "verisuccess");
        DeviceUtils.hideKeyboard(model.activity);
        AnalysisReporter.getInstance().reportLevel4("VerifiOldmobileVerifiCodeSuccess",
                "验证旧手机验证码成功", "10.4.2.7");
        BindManager.getInstance().startDialogWithKey(model.activity, model.mobile,
                data.getMobileCodeKey(),
                2);

        // Runs only after startDialogWithKey has used the activity, so the next step is started
        // before this page closes.
        model.activity.finish();
    }

    @Override
    public void onError(int code) {
        // The base error handling runs first; the reports below come after it.
        super.onError(code);

        AnalysisReporter.getInstance().reportLevel4("VerifiOldmobileVerifiCodeFailed",
                "验证旧手机验证码失败", "10.4.2.8");
        EventReporter.reportChangeMobile(model.activity, "验证失败", "verifail2");
    }
}
