/*
 * Handles the reply to a real-name verification request. On success it signals the completion
 * callback and marks the owner's session valid and ready. It then starts a play-mode check, whose
 * result ChildFcmResultCallback turns into a login success or failure, reports the verified name
 * and ID to the owner and shows a toast. On failure it records an analytics event and then either
 * opens the login-expired dialog for status 18 or reports the error and shows a toast.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.BaseResponse;

class RealNameAuthCallback extends ProgressRequestCallback {

    final LoginManager owner;
    final LoginManager.SimpleCallback completeCallback;
    /**
     * Holds the authContext argument, not the context given to the base class; it is used for
     * toasts and for the play-mode check.
     */
    final Context context;
    final String realName;
    final String idNumber;

    RealNameAuthCallback(LoginManager owner, Context context, LoginManager.SimpleCallback completeCallback, Context authContext, String realName, String idNumber) {
        super(context);
        this.owner = owner;
        this.completeCallback = completeCallback;
        this.context = authContext;
        this.realName = realName;
        this.idNumber = idNumber;
    }

    public void handleResponse(BaseResponse response) {
        super.onSuccess(response);
        if (response != null && response.isSuccess()) {
            // completeCallback runs before the owner's sessionValid and ready flags are set.
            completeCallback.onDone();
            owner.sessionValid = true;
            owner.ready = true;

            //先获取游玩模式，判断是否为未成年人
            owner.checkChildFcm(context, new ChildFcmResultCallback(this));

            //回调接入方
            owner.notifyRealNameResult(true, realName, idNumber);

            ToastUtils.showToast(context, "恭喜您，实名认证成功！");
        } else {
            //10.7.3 实名认证失败
            AnalysisReporter.getInstance().reportLevel3("AuthenticationfailedDetail",
                    "实名认证失败", "10.7.3");

            // Status 18 shows only the dialog, with no MonitorReporter report and no toast from
            // this method.
            if (response != null && response.getStatus() == 18) {
                owner.showLoginExpiredDialog();
                return;
            }
            // A null reply has no server status, so it is reported with code 0.
            if (response == null) {
                ToastUtils.showToast(context, "认证失败，请稍后重试");
                MonitorReporter.getInstance().reportErrorCode("AuthenticateFailed",
                        "提交实名认证失败", 0, "服务器返回数据异常");
                return;
            }
            MonitorReporter.getInstance().reportErrorCode("AuthenticateFailed", "提交实名认证失败",
                    response.getStatus(), response.getDesc());
            ToastUtils.showToast(context, response.getDesc());
        }
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        super.onFailure(e, msg);
        // Transport errors are reported only to MonitorReporter; this method adds no analytics
        // event or toast.
        MonitorReporter.getInstance().reportErrorCode("AuthenticateFailed", "提交实名认证失败",
                e.getExceptionCode(), msg);
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((BaseResponse) o);
    }
}
