/*
 * Handles the reply to a phone verification-code login. A success saves the account as non-guest,
 * checks notices, sets the login flag and sets realNameState to 3. It then hands the session to
 * handleLoginSession and finishes the Activity. Every other non-null reply goes to analytics, the
 * error monitor and ClientMonitor. After that, a cd-key reply saves the account and restarts
 * login, a deletion-period account is restored through PhoneRestoreCallback, and the rest go
 * through handleAction or a toast before the failure is reported. A null reply and HTTP failures
 * each produce their own ClientMonitor report.
 */
package com.elvano.sdk.platform.login;

import android.app.Activity;
import android.content.Context;

import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.color.ServerUrls;
import com.elvano.sdk.platform.common.color.StatusConstants;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.ClientMonitor;
import com.elvano.sdk.platform.common.util.ClientMonitorBean;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.Session;
import com.elvano.sdk.platform.entity.SessionResponse;
import com.elvano.sdk.platform.entity.User;

/**
 * 手机登录接口回调
 */
class PhoneLoginCallback extends ProgressRequestCallback {

    /**
     * Used to build the User that is saved, and passed to handleLoginSession.
     */
    final String username;
    /**
     * Read only to append to the failure report's request address.
     */
    final RequestParams params;
    /**
     * The screen used for notices, toasts, reports and finishing; the base class gets its own
     * context.
     */
    final Context loginContext;
    final LoginManager loginManager;

    PhoneLoginCallback(LoginManager loginManager, Context context, String message, Context loginContext, String username, RequestParams params) {
        super(context, message);
        this.loginManager = loginManager;
        this.loginContext = loginContext;
        this.username = username;
        this.params = params;
    }

    @Override
    public void onSuccess(Object result) {
        handleLoginResponse((SessionResponse) result);
    }

    public void handleLoginResponse(SessionResponse response) {
        // The base handler runs first, before any null check.
        super.onSuccess(response);
        // Every later branch checks for null, so a null reply ends after this report without a
        // call to onLoginFailed.
        if (response == null) {
            ClientMonitorBean clientMonitorBean = new ClientMonitorBean();
            clientMonitorBean.setSubProfession("number");
            clientMonitorBean.setExcType("server");
            clientMonitorBean.setExcReason("developer");
            clientMonitorBean.setExcCode("100082");
            clientMonitorBean.setExcTitle("手机验证码登录接口调用崩溃");
            clientMonitorBean.setExcDesc("手机验证码登录接口调用崩溃");
            clientMonitorBean.setExcDetail("失败详情：【" + "response is null" + "】");
            ClientMonitor.getInstance().reportLogin(loginContext, clientMonitorBean);
        }
        if (null != response && response.isSuccess()) {
            Session session = response.getSession();
            try {
                // A new User is built from the phone username, and the guest flag is false.
                loginManager.saveAccount(session, new User(username), false);
                AnnouncementManager.getInstance().checkNewNotice(loginContext);
                loginManager.saveLoginFlag(loginContext, true);
                loginManager.reportAbnormal(loginManager.context, session.getUuid(), false);
                // Phone logins mark realNameState 3, and it is set before handleLoginSession runs.
                loginManager.realNameState = 3;
                AnalysisReporter.getInstance().reportLevel1("LoginSuccess", "登录成功", "3");
                AnalysisReporter.getInstance().reportLevel2("NormalLoginSuccess", "普通登录成功", "3.2");
                AnalysisReporter.getInstance().reportLevel3("MobileSuccess", "手机号账号登录成功", "3.2.3");
                loginManager.handleLoginSession(session.getSessionId(), session, null, loginManager.accountCallback, false, username, loginManager.TYPE_NORMAL);
                // Any Activity is finished, not only an SdkActivity.
                if (loginContext instanceof Activity) {
                    ((Activity) loginContext).finish();
                }
            } catch (DbException e) {
                // Failures go to the LoginManager's accountCallback; this class keeps no callback
                // of its own.
                if (null != loginManager.accountCallback) {
                    loginManager.accountCallback.onLoginFailed(StatusConstants.stateUnknown, DeviceUtils.getErrorMessage(e));
                }
            }
            // Returning here keeps the failure reports and branches below from running for a
            // successful reply.
            return;
        }
        // Reports run for every non-success reply, including cd-key and deletion replies handled
        // further down.
        if (null != response) {
            AnalysisReporter.getInstance().reportLevel1("LoginFailed", "登录失败", "4");
            AnalysisReporter.getInstance().reportLevel2("NormalLoginFailed", "普通登录失败", "4.2");
            AnalysisReporter.getInstance().reportLevel3WithError("MobileLoginFailed", "手机号账号登录失败", "4.2.3",
                    "errorCode = " + response.getStatus() + ", errorMsg = " + response.getDesc());
            MonitorReporter.getInstance().reportErrorCode("MobileCodeLoginFailed", "短信授权码验证失败", response.getStatus(), response.getDesc());
            ClientMonitorBean clientMonitorBean = new ClientMonitorBean();
            clientMonitorBean.setSubProfession("number");
            clientMonitorBean.setExcType("server");
            clientMonitorBean.setExcReason("developer");
            clientMonitorBean.setExcCode("100081");
            clientMonitorBean.setExcTitle("手机验证码登录接口返回失败");
            clientMonitorBean.setExcDesc("手机验证码登录接口返回失败" + "，code=" + "【" + response.getStatus() + "】");
            // The request address is the login URL joined directly to the parameters' string form,
            // placed next to the whole reply's string form.
            clientMonitorBean.setExcDetail("失败详情：" + "【" + response + "】" + "，请求地址：" + "【" + ServerUrls.getLoginGtUrl() + params.toString() + "】");
            clientMonitorBean.setExcThirdCode(response.getStatus() + "");
            ClientMonitor.getInstance().reportLogin(loginContext, clientMonitorBean);
        }
        // A cd-key response still saves the account and the login flag. A DbException is passed
        // to the caller, and startLogin runs only when the save worked.
        if (null != response && response.isCdKey()) {
            try {
                loginManager.saveAccount(response.getSession(), new User(username), false);
                loginManager.saveLoginFlag(loginContext, true);
            } catch (DbException e) {
                e.printStackTrace();
                if (null != loginManager.accountCallback) {
                    loginManager.accountCallback.onLoginFailed(-1, "DbException");
                }
                // After a failed save, startLogin is skipped and the screen stays open.
                return;
            }
            // startLogin receives the manager's context, while the login screen is the one that is
            // finished.
            loginManager.startLogin(loginManager.context);
            if (loginContext instanceof Activity) {
                ((Activity) loginContext).finish();
            }
        } else if (null != response && response.isAccountDelete()) {
            //账号注销期
            String restoreToken = response.getSession().getRestoreToken();
            String endTime = response.getSession().getEndTime();
            // The restore callback keeps this instance so it can reuse its username, loginContext
            // and LoginManager once the restore succeeds.
            loginManager.restoreAccount(loginContext, restoreToken, endTime, new PhoneRestoreCallback(this));
        } else if (null != response && null != response.getSession() && loginManager.handleAction(loginContext, response.getSession().getAction(), false)) {
            if (null != loginManager.accountCallback) {
                loginManager.accountCallback.onLoginFailed(response.getStatus(), response.getDesc());
            }
        } else if (null != response) {
            // This is the fallback for a reply with no session, or with an action that
            // handleAction did not take: the description is shown as a toast and then sent with
            // the status.
            ToastUtils.showToast(loginContext, response.getDesc());
            if (null != loginManager.accountCallback) {
                loginManager.accountCallback.onLoginFailed(response.getStatus(), response.getDesc());
            }
        }
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        super.onFailure(exception, msg);
        // The exception's message and code go to rate-limit handling before the caller is told.
        loginManager.handleRateLimit(loginContext, exception.getMessage(), exception.getExceptionCode());
        if (null != loginManager.accountCallback) {
            // The caller gets stateUnknown with a message built from the exception.
            loginManager.accountCallback.onLoginFailed(StatusConstants.stateUnknown, DeviceUtils.getErrorMessage(exception));
        }
        AnalysisReporter.getInstance().reportLevel3WithError("MobileLoginFailed", "手机号账号登录失败", "4.2.3", "errorCode = " + exception.getExceptionCode() + ", errorMsg = " + msg);
        MonitorReporter.getInstance().reportErrorCode("MobileCodeLoginFailed", "短信授权码验证失败", exception.getExceptionCode(), msg);
        // ClientMonitor gets the request failure, with the exception code as the third-party code.
        ClientMonitorBean clientMonitorBean = new ClientMonitorBean();
        clientMonitorBean.setSubProfession("number");
        clientMonitorBean.setExcType("server");
        clientMonitorBean.setExcReason("developer");
        clientMonitorBean.setExcCode("100080");
        clientMonitorBean.setExcTitle("手机验证码登录接口请求失败");
        clientMonitorBean.setExcDesc("手机验证码登录接口请求失败");
        clientMonitorBean.setExcDetail("失败详情：" + "【" + msg + "】");
        clientMonitorBean.setExcThirdCode(exception.getExceptionCode() + "");
        ClientMonitor.getInstance().reportLogin(loginContext, clientMonitorBean);
    }
}
