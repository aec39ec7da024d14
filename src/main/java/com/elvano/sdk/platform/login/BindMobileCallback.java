/*
 * Handles the server reply to a mobile-binding request: a null body, a success and an error status
 * each get their own toast, analytics and monitor reports. On success it saves the account through
 * BindManager and may notify BindManager's bindCallback with a BindInfo built from the stored
 * Accounts. It then closes the host activity if it is an SdkActivity. Transport failures reach
 * only onFailure, which adds a monitor report after the parent's own failure handling.
 */
package com.elvano.sdk.platform.login;

import android.app.Activity;
import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.BindInfo;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.AnalysisReporter2;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.entity.BaseResponse;

@SuppressWarnings("rawtypes")
class BindMobileCallback extends ProgressRequestCallback {

    /**
     * These fields hold the state captured when the request was made; mobile, upgradeType and
     * accounts are read only after a successful reply.
     */
    final BindManager manager;
    final Activity activity;
    final String mobile;

    final int upgradeType;
    final Accounts accounts;

    BindMobileCallback(BindManager manager, Context context, Activity activity,
            String mobile, int upgradeType, Accounts accounts) {
        super(context);
        this.manager = manager;
        this.activity = activity;
        this.mobile = mobile;
        this.upgradeType = upgradeType;
        this.accounts = accounts;
    }

    /**
     * The parent's onSuccess runs first, before any branch, so its handling happens even when the
     * body is null or the status is an error.
     */
    public void handleResponse(BaseResponse response) {
        super.onSuccess(response);
        if (response == null) {
            ToastUtils.showToast(activity, "网络请求异常，请稍后再试");

            AnalysisReporter2.reportEventWithIdTitleDefault(activity, "YZSDK_UpgradeFailed",
                    "升级失败", 0, "网络请求异常，请稍后再试");

                MonitorReporter.getInstance().reportErrorCode(
                        "BindMobileFailed", "绑定手机号失败", 0, "服务器返回数据异常");

            return;
        }
        if (response.isSuccess()) {
            // The mobile is saved with an empty password string and a fixed last argument of 1.
            manager.saveAccount(activity, mobile, "", upgradeType,
                    1);

            ToastUtils.showToast(activity, "绑定成功，您可以使用手机号登录游戏");
                EventReporter.reportAccountUpgrade(activity, "完成手机账号升级", "upmbsuccess");

            AnalysisReporter2.reportEventWithType(activity, "YZSDK_UpgradeSuccess",
                    "升级完成", BindManager.upgradeMode);
            // The caller's bind listener fires only when the static upgradeMode is 3 and a
            // listener is set; accounts must be non-null here, since its uuid is read.
            if(BindManager.upgradeMode == 3 && manager.bindCallback != null ){
                BindInfo bindInfo = new BindInfo(accounts.getUuid(), mobile, true);
                manager.bindCallback.onComplete(bindInfo, true);
            }
                if (activity instanceof SdkActivity) {
                    activity.finish();
                }

        } else {
            // Status 18 opens the login-expired dialog instead of a toast, and no failure is
            // reported for it.
            if (response.getStatus() == 18) {
                LoginManager.getInstance().showLoginExpiredDialog();
            } else {
                ToastUtils.showToast(activity, response.getDesc());

                AnalysisReporter2.reportEventWithIdTitleDefault(activity, "YZSDK_UpgradeFailed",
                        "升级失败", response.getStatus(), response.getDesc());

                    MonitorReporter.getInstance().reportErrorCode(
                            "BindMobileFailed", "绑定手机号失败", response.getStatus(), response.getDesc());

            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object response) {
        handleResponse((BaseResponse) response);
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        super.onFailure(e, msg);
            MonitorReporter.getInstance().reportErrorCode(
                    "BindMobileFailed", "绑定手机号失败",
                    e.getExceptionCode(), msg);
    }
}
