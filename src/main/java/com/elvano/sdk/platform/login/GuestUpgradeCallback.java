/*
 * Handles the reply to upgrading a guest account, either to a phone account or to a
 * username-and-password account, as chosen by phoneUpgrade. The flag only selects which event and
 * monitor names are sent; the save and follow-up steps are the same for both. On success the
 * account is saved with the given password and BindManager opens a URL for the mobile. The
 * caller's bind listener may then be told, and an Activity caller is closed.
 */
package com.elvano.sdk.platform.login;

import android.app.Activity;
import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.BindInfo;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.AnalysisReporter2;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.entity.BaseResponse;

@SuppressWarnings("rawtypes")
class GuestUpgradeCallback extends ProgressRequestCallback {

    final BindManager manager;
    /**
     * callerContext is used for toasts, saving, the URL and finishing, while the context given to
     * super goes to the parent together with loadingMsg.
     */
    final Context callerContext;
    final boolean phoneUpgrade;
    final String mobile;
    final String password;
    final int upgradeType;
    /**
     * On success, code is compared only against 10, as one of the conditions for notifying
     * bindCallback.
     */
    final int code;
    final Accounts accounts;

    GuestUpgradeCallback(BindManager manager, Context context, String loadingMsg,
            Context callerContext, boolean phoneUpgrade, String mobile,
            String password, int upgradeType, int code, Accounts accounts) {
        super(context, loadingMsg);
        this.manager = manager;
        this.callerContext = callerContext;
        this.phoneUpgrade = phoneUpgrade;
        this.mobile = mobile;
        this.password = password;
        this.upgradeType = upgradeType;
        this.code = code;
        this.accounts = accounts;
    }

    public void handleResponse(BaseResponse response) {
        // The parent's onSuccess sees every reply before the null and status checks below.
        super.onSuccess(response);
                if (response == null) {
            ToastUtils.showToast(callerContext, "服务器返回数据异常");

            AnalysisReporter2.reportEventWithIdTitleDefault(callerContext, "YZSDK_UpgradeFailed",
                    "升级失败", 0, "服务器返回数据异常");

            if (phoneUpgrade) {
                MonitorReporter.getInstance().reportErrorCode(
                        "GuestUpgradeToPhoneFailed", "游客升级到手机号失败", 0, "服务器返回数据异常");
            } else {
                MonitorReporter.getInstance().reportErrorCode(
                        "GuestUpgradeToAccountFailed", "游客升级到普通账失败", 0, "服务器返回数据异常");
            }
            return;
        }
        if (response.isSuccess()) {
            // The entered password is saved with the mobile and a fixed last argument of 2.
            manager.saveAccount(callerContext, mobile, password, upgradeType,
                    2);

            // openUrl runs right after the save and before any event is reported.
            manager.openUrl(callerContext, mobile);
           if (phoneUpgrade) {
                EventReporter.reportAccountUpgrade(callerContext, "完成手机账号升级", "upmbsuccess");
            } else {
                EventReporter.reportAccountUpgrade(callerContext, "完成Acme账号注册升级", "upyzsuccess");
            }
            AnalysisReporter2.reportEventWithType(callerContext, "YZSDK_UpgradeSuccess",
                    "升级完成", BindManager.upgradeMode);
            // All three conditions must hold: upgradeMode is 3, a listener is registered and code
            // is 10; accounts must then be non-null, since its uuid is read.
            if(BindManager.upgradeMode == 3 && manager.bindCallback != null && code == 10 ){
                BindInfo bindInfo = new BindInfo(accounts.getUuid(), mobile, true);
                manager.bindCallback.onComplete(bindInfo, true);
            }
            // A caller that is not an Activity, such as an application context, is left open.
            if (callerContext instanceof Activity) {
                ((Activity) callerContext).finish();
            }
        } else {
            AnalysisReporter2.reportEventWithIdTitleDefault(callerContext, "YZSDK_UpgradeFailed",
                    "升级失败", response.getStatus(), response.getDesc());

            // Every non-success status is shown as the server's description; no status gets
            // special handling here.
            ToastUtils.showToast(callerContext,response.getDesc());
           if (phoneUpgrade) {
                MonitorReporter.getInstance().reportErrorCode(
                        "GuestUpgradeToPhoneFailed", "游客升级到手机号失败", response.getStatus(),
                        response.getDesc());
            } else {
                MonitorReporter.getInstance().reportErrorCode(
                        "GuestUpgradeToAccountFailed", "游客升级到普通账失败", response.getStatus(),
                        response.getDesc());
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
        // After the parent's failure handling, only a monitor report is sent, carrying the
        // exception's code; no toast or analytics event is issued here.
        super.onFailure(e, msg);
            if (phoneUpgrade) {
                MonitorReporter.getInstance().reportErrorCode(
                        "GuestUpgradeToPhoneFailed", "游客升级到手机号失败",
                        e.getExceptionCode(), msg);
            } else {
                MonitorReporter.getInstance().reportErrorCode(
                        "GuestUpgradeToAccountFailed", "游客升级到普通账失败",
                        e.getExceptionCode(), msg);
            }
    }
}
