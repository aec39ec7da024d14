/*
 * Handles the guest login reply. A success saves the account as a guest, starts notice checks,
 * sets the login flag and sets realNameState to 1. It then hands the session to handleLoginSession
 * and closes the screen if it is an SdkActivity. Other replies are reported to analytics and then
 * split: a cd-key reply saves the account and restarts login; an account in its deletion period is
 * restored through GuestRestoreCallback; status 298 is shown and returned; the rest go to
 * handleGuestResponse. HTTP failures pass through rate-limit handling and end with stateError.
 */
package com.elvano.sdk.platform.login;

import android.app.Activity;
import android.content.Context;

import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.color.StatusConstants;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.Session;
import com.elvano.sdk.platform.entity.SessionResponse;
import com.elvano.sdk.platform.entity.User;

/**
 * 游客登录回调
 */
class GuestLoginCallback extends ProgressRequestCallback {
    /**
     * Receives failures from this class; successes go to the LoginManager's own accountCallback
     * instead.
     */
    final AccountCallback callback;
    final User user;
    final Context loginContext;
    final LoginManager loginManager;

    /**
     * The context and message go to the base class; loginContext is the screen used for notices,
     * toasts and finishing.
     */
    GuestLoginCallback(LoginManager loginManager, Context context, String message, Context loginContext, AccountCallback callback, User user) {
        super(context, message);
        this.loginManager = loginManager;
        this.loginContext = loginContext;
        this.callback = callback;
        this.user = user;
    }

    @Override
    public void onSuccess(Object result) {
        handleGuestLoginResponse((SessionResponse) result);
    }

    public void handleGuestLoginResponse(SessionResponse response) {
        super.onSuccess(response);
        if (response != null && response.isSuccess()) {
            Session session = response.getSession();
            try {
                loginManager.saveAccount(session, user, true);
                AnnouncementManager.getInstance().checkNewNotice(loginContext);
                NewNoticeManager.getInstance().start(loginContext);
                loginManager.saveLoginFlag(loginContext, true);
                loginManager.reportAbnormal(loginManager.context, session.getUuid(), true);
                // Guest logins mark realNameState 1 and phone logins mark it 3; it is set before
                // handleLoginSession runs.
                loginManager.realNameState = 1;
                loginManager.handleLoginSession(session.getSessionId(), session, null, loginManager.accountCallback, true, user.getUsername(), loginManager.TYPE_NONE);
                AnalysisReporter.getInstance().reportLevel1("LoginSuccess", "登录成功", "3");
                AnalysisReporter.getInstance().reportLevel2("NormalLoginSuccess", "普通登录成功", "3.2");
                AnalysisReporter.getInstance().reportLevel3("GuestSuccess", "游客登录成功", "3.2.1");
                // Only an SdkActivity is closed here, while the cd-key branch finishes any
                // Activity.
                if (loginContext instanceof SdkActivity) {
                    ((SdkActivity) loginContext).finish();
                }
            } catch (DbException e) {
                // A DbException skips every step after the call that threw it, including the
                // analytics and finishing.
                if (null != callback) {
                    callback.onLoginFailed(-1, "DbException");
                }
            }
            // Returning here keeps the failure reports and branches below from running for a
            // successful reply.
            return;
        }
        // Every non-null, non-success reply is logged as failed, including cd-key and deletion
        // replies that go on to other handling.
        if(response != null) {
            AnalysisReporter.getInstance().reportLevel1("LoginFailed", "登录失败", "4");
            AnalysisReporter.getInstance().reportLevel2("NormalLoginFailed", "普通登录失败", "4.2");
            AnalysisReporter.getInstance().reportLevel3WithError("GuestLoginFailed", "游客登录失败", "4.2.1",
                    "errorCode = " + response.getStatus() + ", errorMsg = " + response.getDesc());
        }
        // Same as the phone cd-key path: a save error is passed to the caller; otherwise startLogin
        // runs and the screen closes.
        if (null != response && response.isCdKey()) {
            try {
                loginManager.saveAccount(response.getSession(), user, true);
                loginManager.saveLoginFlag(loginContext, true);
            } catch (DbException e) {
                e.printStackTrace();
                if (null != callback) {
                    callback.onLoginFailed(-1, "DbException");
                }
                // After a failed save, startLogin is not called and the screen stays open.
                return;
            }
            loginManager.startLogin(loginManager.context);
            if (loginContext instanceof Activity) {
                ((Activity) loginContext).finish();
            }
            return;
        } else if (null != response && (response.isAccountDelete() || response.getStatus() == 298)) {
            if (null != response && response.isAccountDelete()) {
                //账号注销期
                String restoreToken = response.getSession().getRestoreToken();
                String endTime = response.getSession().getEndTime();
                // The restore callback keeps this instance so it can reuse its user, loginContext
                // and callback when the restore succeeds.
                loginManager.restoreAccount(loginContext, restoreToken, endTime, new GuestRestoreCallback(this));
            } else if (null != response && response.getStatus() == 298) {
                ToastUtils.showToast(loginContext, response.getDesc());
                if (null != callback) {
                    // The caller sees 298 as the code and the server's description as the message.
                    callback.onLoginFailed(298, response.getDesc());
                }
                AnalysisReporter.getInstance().reportLevel3WithError("GuestLoginFailed", "游客登录失败", "4.2.1",
                        "errorCode = " + response.getStatus() + ", errorMsg = " + response.getDesc());
            }
        } else {
            // handleGuestResponse gets the first chance to deal with the reply; a null reply
            // counts as unhandled and the method is not called.
            boolean handle = null != response && loginManager.handleGuestResponse(loginContext, user.getUsername(), callback, response);
            if (null != callback && !handle) {
                // Only unhandled replies reach the caller, with stateUnknown and the description,
                // or null when the reply itself was null.
                callback.onLoginFailed(StatusConstants.stateUnknown, null != response ? response.getDesc() : null);
            }
            MonitorReporter.getInstance().reportErrorCode("GuestLoginFailed", "游客账号密码登录失败", 0, "服务器返回数据异常");
        }
        // For deletion, 298 and fallback replies that carry a session, the SdkActivity is closed
        // unless it is already finishing. For example, a 298 reply with a session shows its toast
        // and then closes the screen.
        if (null != response && null != response.getSession()) {
            if (loginContext instanceof SdkActivity && !((SdkActivity) loginContext).isFinishing()) {
                ((SdkActivity) loginContext).finish();
            }
        }
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        super.onFailure(exception, msg);
        // The exception's message and code go to rate-limit handling before the caller hears of
        // the failure.
        loginManager.handleRateLimit(loginContext, exception.getMessage(), exception.getExceptionCode());
        if (null != callback) {
            // HTTP failures use stateError here, unlike unhandled server replies, which use
            // stateUnknown.
            callback.onLoginFailed(StatusConstants.stateError, DeviceUtils.getErrorMessage(exception));
        }
        MonitorReporter.getInstance().reportErrorCode("GuestLoginFailed", "游客账号密码登录失败", exception.getExceptionCode(), msg);
        AnalysisReporter.getInstance().reportLevel3WithError("GuestLoginFailed", "游客登录失败", "4.2.1",
                "errorCode = " + exception.getExceptionCode() + ", errorMsg = " + msg);
    }
}
