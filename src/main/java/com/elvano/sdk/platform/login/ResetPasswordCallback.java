/*
 * Handles the typed BaseResponse of a password change, used both from a settings screen and from
 * password retrieval. A null response and a response whose isSuccess is false both report
 * ResetPasswordFailed to MonitorReporter and show a toast. Success shows a toast, sends the event
 * matching fromSettings and finishes the activity. HTTP failures report the exception code and
 * message.
 */
package com.elvano.sdk.platform.login;

import android.app.Activity;
import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.BaseResponse;

class ResetPasswordCallback extends ProgressRequestCallback<BaseResponse> {

    final AccountFacade accountFacade;
    final Activity activity;
    /**
     * Chooses the success event: true reports a password change, false a password retrieval.
     */
    final boolean fromSettings;

    ResetPasswordCallback(AccountFacade accountFacade, Context context, Activity activity, boolean fromSettings) {
        super(context);
        this.accountFacade = accountFacade;
        this.activity = activity;
        this.fromSettings = fromSettings;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        if (null == response) {
            ToastUtils.showToast(activity, "服务器返回数据异常");
            MonitorReporter.getInstance().reportErrorCode("ResetPasswordFailed", "修改密码失败", 0, "服务器返回数据异常");
        } else {
            if (response.isSuccess()) {
                ToastUtils.showToast(activity, "密码修改成功");
                if (fromSettings) {
                    EventReporter.reportChangePassword(activity, "修改密码成功", "success");
                } else {
                    EventReporter.reportRetrievePassword(activity, "完成修改", "retrisuccess");
                }
                // The activity finishes only on success, so after any failure the user stays on
                // the screen and can retry.
                activity.finish();
            } else {
                MonitorReporter.getInstance().reportErrorCode("ResetPasswordFailed", "修改密码失败", response.getStatus(), response.getDesc());
                ToastUtils.showToast(activity, response.getDesc());
            }
        }
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        super.onFailure(e, msg);
        MonitorReporter.getInstance().reportErrorCode("ResetPasswordFailed", "修改密码失败", e.getExceptionCode(), msg);
    }
}
