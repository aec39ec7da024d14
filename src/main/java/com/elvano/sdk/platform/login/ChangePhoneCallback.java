/*
 * Handles the reply to a request that changes the bound mobile number. Each outcome shows a toast
 * and sends three kinds of reports: AnalysisReporter2 events, MonitorReporter error codes and
 * AnalysisReporter level events. A successful reply saves the new number through BindManager. It
 * then closes the current activity and starts BindManager's upgrade flow with argument 1.
 */
package com.elvano.sdk.platform.login;

import android.app.Activity;
import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.AnalysisReporter2;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.BaseResponse;

@SuppressWarnings("rawtypes")
class ChangePhoneCallback extends ProgressRequestCallback {

    /**
     * These fields are captured when the request is built and are used only on a successful reply,
     * to save the account.
     */
    final BindManager manager;
    final Activity activity;
    final String mobile;

    final int upgradeType;

    ChangePhoneCallback(BindManager manager, Context context, Activity activity,
                        String mobile, int upgradeType) {
        super(context);
        this.manager = manager;
        this.activity = activity;
        this.mobile = mobile;
        this.upgradeType = upgradeType;
    }

    /**
     * The parent's onSuccess is called first, so it sees every reply, including a null one.
     */
    public void handleResponse(BaseResponse response) {
        super.onSuccess(response);
        // A null body counts as a failure: it sends the same failure events as an error status,
        // with status 0.
        if (response == null) {
            ToastUtils.showToast(activity, "网络请求异常，请稍后再试");

            AnalysisReporter2.reportEventWithIdTitleDefault(activity, "YZSDK_UpgradeFailed",
                    "升级失败", 0, "网络请求异常，请稍后再试");

            MonitorReporter.getInstance().reportErrorCode(
                    "ChangePhoneFailed", "更换手机号失败", 0, "服务器返回数据异常");
            AnalysisReporter.getInstance().reportLevel4("VerifiNewMobileVerifiCodeFailed", "验证新手机验证码失败", "10.4.3.8");
            AnalysisReporter.getInstance().reportLevel2(
                    "MobileChangeFaliled", "换绑手机号失败", "10.6");
            return;
        }
        if (response.isSuccess()) {
            // The new mobile is saved with an empty password string and a fixed last argument of
            // 1.
            manager.saveAccount(activity, mobile, "", upgradeType,
                    1);

            ToastUtils.showToast(activity, "绑定成功，您可以使用手机号登录游戏");

            AnalysisReporter2.reportEventWithType(activity, "YZSDK_UpgradeSuccess",
                    "升级完成", BindManager.upgradeMode);

            EventReporter.reportChangeMobile(activity, "更换绑定号码成功", "chmbsuccess");
            AnalysisReporter.getInstance().reportLevel4("VerifiNewMobileVerifiCodeSuccess", "验证新手机验证码成功", "10.4.3.7");
            AnalysisReporter.getInstance().reportLevel2(
                    "MobileChangeSuccess", "换绑手机号成功", "10.5");
            // finish is called before startUpgrade, and startUpgrade still receives this same
            // activity reference.
            activity.finish();
            manager.startUpgrade(activity, 1);

        } else {
            // Every non-success status, whatever its value, is shown as the server's description
            // text.
            ToastUtils.showToast(activity, response.getDesc());

            AnalysisReporter2.reportEventWithIdTitleDefault(activity, "YZSDK_UpgradeFailed",
                    "升级失败", response.getStatus(), response.getDesc());

            MonitorReporter.getInstance().reportErrorCode(
                    "ChangePhoneFailed", "更换手机号失败", response.getStatus(), response.getDesc());
            AnalysisReporter.getInstance().reportLevel4("VerifiNewMobileVerifiCodeFailed", "验证新手机验证码失败", "10.4.3.8");
            AnalysisReporter.getInstance().reportLevel2(
                    "MobileChangeFaliled", "换绑手机号失败", "10.6");
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object response) {
        handleResponse((BaseResponse) response);
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        // After the parent's own failure handling, a transport failure gets the same monitor and
        // level reports as a failed reply, but no AnalysisReporter2 upgrade-failed event.
        super.onFailure(e, msg);
        MonitorReporter.getInstance().reportErrorCode(
                "ChangePhoneFailed", "更换手机号失败",
                e.getExceptionCode(), msg);
        AnalysisReporter.getInstance().reportLevel4( "VerifiNewMobileVerifiCodeFailed", "验证新手机验证码失败", "10.4.3.8");
        AnalysisReporter.getInstance().reportLevel2(
                "MobileChangeFaliled", "换绑手机号失败", "10.6");
    }
}
