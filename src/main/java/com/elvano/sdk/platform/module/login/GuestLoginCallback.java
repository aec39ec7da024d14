/*
 * Handles the HTTP result of a guest login request. onSuccess casts the result to SessionResponse
 * and passes it to handleLoginResponse. That method reports failures, redirects to the CDK flow,
 * starts account restore for deleted accounts, or saves the session and starts a session login
 * whose outcome reaches GuestSessionLoginCallback. onFailure and onCancelled hide the loading
 * indicator, and onFailure also reports and notifies the caller. The fields are package-visible
 * because AccountRestoreListener, RestoredLoginCallback and GuestSessionLoginCallback read them.
 */
package com.elvano.sdk.platform.module.login;

import android.app.Activity;
import android.content.Context;

import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.common.color.ServerUrls;
import com.elvano.sdk.platform.common.color.StatusConstants;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.AnalysisReporter2;
import com.elvano.sdk.platform.common.util.ClientMonitor;
import com.elvano.sdk.platform.common.util.ClientMonitorBean;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.TipsWindow;
import com.elvano.sdk.platform.entity.Session;
import com.elvano.sdk.platform.entity.SessionResponse;
import com.elvano.sdk.platform.entity.User;
import com.elvano.sdk.platform.login.AnnouncementManager;
import com.elvano.sdk.platform.login.LoginManager;

class GuestLoginCallback extends RequestCallBack {

    /**
     * Supplies the loading indicator and the context used for session login, abnormal reporting
     * and the CDK redirect.
     */
    AccountLoginManager owner;
    /**
     * May be null; every use in this class is guarded, so outcomes are then only reported and not
     * delivered.
     */
    AccountCallback callback;
    /**
     * Can differ from owner.context; this is the context that gets finished when it is an
     * SdkActivity or Activity.
     */
    Context context;
    /**
     * Used only to append to the login URL in failure reports.
     */
    RequestParams params;
    /**
     * The user whose session is saved and whose username goes to handleGuestResponse and the tips
     * window.
     */
    User user;

    GuestLoginCallback(AccountLoginManager owner, AccountCallback callback, Context context, RequestParams params, User user) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
        this.params = params;
        this.user = user;
    }

    /**
     * Calls super.onSuccess and hides the loading indicator before looking at the response, so
     * every branch leaves the indicator dismissed, including the null case.
     */
    public void handleLoginResponse(SessionResponse response) {
        super.onSuccess(response);
        owner.dismissLoading();
        // A null response ends here after the three analysis levels and a monitor report, and the
        // caller gets stateUnknown.
        if (null == response) {
            AnalysisReporter.getInstance().reportLevel1("LoginFailed",
                    "登录失败", "4");
            AnalysisReporter.getInstance().reportLevel2("NormalLoginFailed",
                    "普通登录失败", "4.2");
            AnalysisReporter.getInstance().reportLevel3("GuestLoginFailed",
                    "游客登录失败", "4.2.1");
            //客户端接口调用失败上报
            ClientMonitorBean clientMonitorBean = new ClientMonitorBean();
            clientMonitorBean.setSubProfession("guest");
            clientMonitorBean.setExcType("server");
            clientMonitorBean.setExcReason("developer");
            clientMonitorBean.setExcCode("100073");
            clientMonitorBean.setExcTitle("游客登录接口调用失败");
            clientMonitorBean.setExcDesc("游客登录接口调用崩溃:【response is null】");
            clientMonitorBean.setExcDetail("失败详情：【response is null】。请求地址：【" + ServerUrls.getTLoginUrl() + params.toString() + "】");
            ClientMonitor.getInstance().reportLogin(context, clientMonitorBean);
            if (callback != null) {
                callback.onLoginFailed(StatusConstants.stateUnknown, "服务器返回数据异常");
            }
            return;
        }
        // This only reports the failed request and handling continues. A failed response that also
        // carries the CDK flag still takes the CDK branch below.
        if (!response.isSuccess()) {
            //游客登录接口请求失败
            ClientMonitorBean clientMonitorBean = new ClientMonitorBean();
            clientMonitorBean.setSubProfession("guest");
            clientMonitorBean.setExcType("server");
            clientMonitorBean.setExcReason("developer");
            clientMonitorBean.setExcCode("100071");
            clientMonitorBean.setExcTitle("游客登录接口请求失败");
            clientMonitorBean.setExcDesc("游客登录接口请求失败:【response is null】");
            clientMonitorBean.setExcThirdCode(response.getStatus() + "");
            clientMonitorBean.setExcDetail("失败详情：【" + response.toString() + "】");
            ClientMonitor.getInstance().reportLogin(context, clientMonitorBean);
        }
        // The CDK check comes before both success and failure handling, and it always returns, so
        // the action handling at the end is skipped.
        if (response.isCdKey()) {
            AnalysisReporter.getInstance().reportLevel1("LoginFailed",
                    "登录失败", "4");
            AnalysisReporter.getInstance().reportLevel2("NormalLoginFailed",
                    "普通登录失败", "4.2");
            AnalysisReporter.getInstance().reportLevel3WithError("GuestLoginFailed",
                    "游客登录失败", "4.2.1", "进入CDK验证");
            try {
                // The session is saved and flagged as logged in before the redirect. A DbException
                // is passed to the caller, and the redirect does not happen.
                LoginManager.getInstance().saveAccount(response.getSession(), user, true);
                LoginManager.getInstance().saveLoginFlag(context, true);
            } catch (DbException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onLoginFailed(-1, "DbException");
                }
                return;
            }
            //跳转CDK页面
            LoginManager.getInstance().startLogin(owner.context);
            // Any Activity is closed here, not only an SdkActivity as in the other branches, after
            // the login flow is started again with owner's context.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            return;
        }

        // On failure, handleGuestResponse decides whether it handled the status itself. Only when
        // it returns false does the caller get stateError with the server description. The failure
        // event is sent either way.
        if (!response.isSuccess()) {
            boolean flag = LoginManager.getInstance().handleGuestResponse(context, user.getUsername(), callback, response);
            if (callback != null && !flag) {
                callback.onLoginFailed(StatusConstants.stateError, response.getDesc());
            }
            AnalysisReporter2.reportEventWithCodeDesc(context, "YZSDK_LoginFailed", "登录失败", response.getStatus(),
                    response.getDesc(), 1);
        } else {

            // A successful reply for a deleted account does not log in. It starts a restore with
            // the session's restore token and end time, and AccountRestoreListener finishes the
            // login if the restore succeeds.
            if(response.isAccountDelete()){
                AnalysisReporter.getInstance().reportLevel1("LoginFailed",
                        "登录失败", "4");
                AnalysisReporter.getInstance().reportLevel2("NormalLoginFailed",
                        "普通登录失败", "4.2");
                AnalysisReporter.getInstance().reportLevel3WithError("GuestLoginFailed",
                        "游客登录失败", "4.2.1", "进入账号删除");
                String restoreToken = response.getSession().getRestoreToken();
                String endTime = response.getSession().getEndTime();
                LoginManager.getInstance().restoreAccount(context, restoreToken, endTime, new AccountRestoreListener(GuestLoginCallback.this));
            } else {
                // saveAccount runs first. If it throws DbException, nothing after it runs, so
                // there is no notice check, no login flag and no session login.
                Session session = response.getSession();
                try {
                    LoginManager.getInstance().saveAccount(session, user, true);
                    AnnouncementManager.getInstance().checkNewNotice(context);
                    LoginManager.getInstance().saveLoginFlag(context, true);
                    LoginManager.getInstance().reportAbnormal(owner.context, session.getUuid(), true);
                    LoginManager.getInstance().realNameState = 1;
                    LoginManager.getInstance().loginViaCallback(owner.context, session.getSessionId(), null, null, new GuestSessionLoginCallback(GuestLoginCallback.this, session));
                    if (context instanceof SdkActivity) {
                        ((SdkActivity) context).finish();
                    }
                } catch (DbException e) {
                    // The three failure reports are sent only when there is a caller callback.
                    if (callback != null) {
                        AnalysisReporter.getInstance().reportLevel1("LoginFailed",
                                "登录失败", "4");
                        AnalysisReporter.getInstance().reportLevel2("NormalLoginFailed",
                                "普通登录失败", "4.2");
                        AnalysisReporter.getInstance().reportLevel3("GuestLoginFailed",
                                "游客登录失败", "4.2.1");
                        callback.onLoginFailed(-1, "DbException");
                    }
                }
            }
        }
        // Runs after every branch that did not return, on success and failure alike, whenever the
        // response carries a session. The isFinishing check skips an activity that the success
        // branch above already finished.
        if (response.getSession() != null) {
            if (context instanceof SdkActivity && !((SdkActivity) context).isFinishing()) {
                ((SdkActivity) context).finish();
            }
            // The session's action is handled first. The tips window shows only when no action was
            // handled and the response succeeded; a failed response that carries a session shows
            // no tip.
            boolean hasAction = LoginManager.getInstance().handleAction(context, response.getSession().getAction(), true);
            if (!hasAction && response.isSuccess()) {
                TipsWindow.getInstance().show(context, user.getUsername(), response.getSession().getType());
            }
        }
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        // Cancelling only hides the loading indicator, and the caller callback is not told.
        owner.dismissLoading();
    }

    /**
     * On a transport failure the caller gets stateUnknown with a message from DeviceUtils. Then a
     * failure event is sent with code 0, and a monitor report carries the exception code.
     */
    @Override
    public void onFailure(HttpException e, String errorMsg) {
        super.onFailure(e, errorMsg);
        owner.dismissLoading();
        if (callback != null) {
            callback.onLoginFailed(StatusConstants.stateUnknown, DeviceUtils.getErrorMessage(e));
        }
        AnalysisReporter2.reportEventWithCodeDesc(context, "YZSDK_LoginFailed", "登录失败", 0,
                errorMsg, 1);
        //游客登录接口请求失败
        ClientMonitorBean clientMonitorBean = new ClientMonitorBean();
        clientMonitorBean.setSubProfession("guest");
        clientMonitorBean.setExcType("server");
        clientMonitorBean.setExcReason("developer");
        clientMonitorBean.setExcCode("100072");
        clientMonitorBean.setExcTitle("游客登录接口请求失败");
        clientMonitorBean.setExcThirdCode(e.getExceptionCode() + "");
        clientMonitorBean.setExcDesc("游客登录接口请求失败:【errorMsg = " + errorMsg + "】");
        clientMonitorBean.setExcDetail("失败详情：【errorMsg = " + errorMsg + "】。请求地址：【" + ServerUrls.getTLoginUrl() + params.toString() + "】");
        ClientMonitor.getInstance().reportLogin(context, clientMonitorBean);
    }

    @Override
    public void onSuccess(Object result) {
        // The cast expects the request to produce a SessionResponse, and any other type throws
        // ClassCastException. A null result reaches the null branch of handleLoginResponse.
        SessionResponse response = (SessionResponse) result;
        handleLoginResponse(response);
    }
}
