/*
 * Handles the server reply to an account-password or phone-code login request made through
 * LoginManager. onSuccess casts the reply and passes it to handleResponse. That method tests a
 * null reply, then success, and for a failed reply the CD-key flag, a deleted account, a captcha
 * demand and finally a generic error; the first matching flag wins. Success and the CD-key path
 * store the session and finish a hosting Activity. A deleted account goes to
 * AccountRestoreLoginCallback and a captcha demand to CaptchaVerifyListener, and both read this
 * object's package-visible fields to finish or repeat the login. onFailure covers requests that
 * got no usable reply.
 */
package com.elvano.sdk.platform.login;

import android.app.Activity;
import android.content.Context;

import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.callback.onLoginErrorListener;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.color.ServerUrls;
import com.elvano.sdk.platform.common.color.StatusConstants;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.ClientMonitor;
import com.elvano.sdk.platform.common.util.ClientMonitorBean;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.Session;
import com.elvano.sdk.platform.entity.SessionResponse;
import com.elvano.sdk.platform.entity.User;

import org.json.JSONObject;

class LoginResponseCallback extends ProgressRequestCallback {
    /**
     * These login inputs are kept so the restore and captcha helpers can finish or re-send the
     * same login. isPhone only chooses between the phone-code and account labels and codes in
     * reports.
     */
    final String account;
    final String appKey;
    final Context context;
    final String token;
    final LoginManager manager;

    final boolean isPhone;
    /**
     * Values 0, 1 and 2 select the success analytics and the realNameState value. Other values
     * record neither.
     */
    final int loginType;
    /**
     * Only printed into failure reports, next to the login URL.
     */
    final RequestParams params;
    final String password;
    final onLoginErrorListener listener;

    /**
     * The first Context and the string go to ProgressRequestCallback. The second Context becomes
     * context, which is used for notices, reports, toasts and finishing the Activity.
     */
    LoginResponseCallback(LoginManager paramLoginManager, Context paramContext, String paramString1, boolean paramBoolean, Context paramContext1, String paramString2, int paramInt, RequestParams paramRequestParams, String paramString3, String paramString4, String paramString5, onLoginErrorListener paramonLoginErrorListener) {
        super(paramContext, paramString1);

        manager = paramLoginManager;
        isPhone = paramBoolean;
        context = paramContext1;
        account = paramString2;
        loginType = paramInt;
        params = paramRequestParams;
        password = paramString3;
        appKey = paramString4;
        token = paramString5;
        listener = paramonLoginErrorListener;
    }


    public void handleResponse(SessionResponse sessionResponse) {
        // Lets ProgressRequestCallback run its own success handling before the reply is examined.
        super.onSuccess(sessionResponse);


        // Only reports. Every later branch needs a non-null reply, so with null no account
        // callback is told of the failure.
        if (sessionResponse == null) {

            Logger.debug("Login()-Report-onSuccess()-[response is null]-isPhone:" + this.isPhone);

            AnalysisReporter.getInstance().reportLevel1("LoginFailed", "登录失败", "4");
            AnalysisReporter.getInstance().reportLevel2("NormalLoginFailed", "普通登录失败", "4.2");
            AnalysisReporter.getInstance().reportLevel3WithError("ElvanoLoginFailed", "游族通行证账号登录失败", "4.2.2", "response is null");

            ClientMonitorBean clientMonitorBean = new ClientMonitorBean();

            // isPhone picks the phone or account variant of every label and code. This null-reply
            // stage has its own pair of codes, distinct from the failed-reply and request-failure
            // stages.
            clientMonitorBean.setSubProfession(this.isPhone ? "number" : "account");
            clientMonitorBean.setExcType("server");
            clientMonitorBean.setExcReason("developer");
            clientMonitorBean.setExcCode(this.isPhone ? "100082" : "100079");
            clientMonitorBean.setExcTitle(this.isPhone ? "手机验证码登录接口调用崩溃" : "账密登录接口调用崩溃");
            clientMonitorBean.setExcDesc(this.isPhone ? "手机验证码登录接口调用崩溃" : "账密登录接口调用崩溃");
            clientMonitorBean.setExcDetail("失败详情：【response is null】");

            ClientMonitor.getInstance().reportLogin(this.context, clientMonitorBean);
        }


        // Success path: store the account, start notices and hand the session off, then finish the
        // Activity and return before any failure flag is read.
        if ((sessionResponse != null) && (sessionResponse.isSuccess())) {

            Session session = sessionResponse.getSession();
            try {
                // The stored User takes the name the user typed, not a name from the session.
                this.manager.saveAccount(session, new User(this.account), false);

                AnnouncementManager.getInstance().checkNewNotice(this.context);
                NewNoticeManager.getInstance().start(this.context);
                this.manager.saveLoginFlag(this.context, true);
                this.manager.reportAbnormal(this.manager.context, session.getUuid(), false);
                this.manager.handleLoginSession(session.getSessionId(), session, null, this.manager.accountCallback, false, this.account, this.manager.TYPE_NONE);
                // Login type 0 sends three levels of analytics, 1 a registration event and 2 a
                // code-login event. Type 2 sets realNameState to 3, while 0 and 1 set 2.
                switch (this.loginType) {
                    default:
                        break;
                    case 0:
                        AnalysisReporter.getInstance().reportLevel1("LoginSuccess", "登录成功", "3");
                        AnalysisReporter.getInstance().reportLevel2("NormalLoginSuccess", "普通登录成功", "3.2");
                        AnalysisReporter.getInstance().reportLevel3("ElvanoSuccess", "游族通行证登录成功", "3.2.2");
                        this.manager.realNameState = 2;
                        break;
                    case 1:
                        EventReporter.reportRegister(this.context, "完成注册", "loginsuccess");
                        this.manager.realNameState = 2;
                        break;
                    case 2:
                        EventReporter.reportMobileLogin(this.context, "验证码登录成功", "loginsuccessve");
                        this.manager.realNameState = 3;
                        break;

                }

            } catch (Exception e) {
                // Any exception while saving or handing off the session becomes onLoginFailed with
                // the stack trace. The Activity is still finished below.
                e.printStackTrace();
                if (this.manager.accountCallback != null) {
                    this.manager.accountCallback.onLoginFailed(StatusConstants.stateUnknown,
                            DeviceUtils.getStackTrace(e));
                }
            }


            if(this.context instanceof Activity){
                Activity localActivity = (Activity) this.context;
                localActivity.finish();
            }
            return;

        }

        // Only reports the failed reply. Control then falls through to the flag checks below,
        // which decide what happens next.
        if ((sessionResponse != null) && (!sessionResponse.isSuccess())) {

            Logger.debug("Login()-Report-onSuccess()-!isSuccess-isPhone:" + this.isPhone);


            AnalysisReporter.getInstance().reportLevel1("LoginFailed", "登录失败", "4");
            AnalysisReporter.getInstance().reportLevel2("NormalLoginFailed", "普通登录失败", "4.2");
            AnalysisReporter.getInstance().reportLevel3WithError("ElvanoLoginFailed", "游族通行证账号登录失败", "4.2.2", "errorCode = " + sessionResponse.getStatus() + ", errorMsg = " + sessionResponse.getDesc());

            ClientMonitorBean clientMonitorBean = new ClientMonitorBean();

            clientMonitorBean.setSubProfession(this.isPhone ? "number" : "account");
            clientMonitorBean.setExcType("server");
            clientMonitorBean.setExcReason("developer");
            clientMonitorBean.setExcCode(this.isPhone ? "100081" : "100078");
            clientMonitorBean.setExcTitle(this.isPhone ? "手机验证码登录接口返回失败" : "账密登录接口返回失败");
            clientMonitorBean.setExcDesc(this.isPhone ? "手机验证码登录接口返回失败，code=【" + sessionResponse.getStatus() + "】" : "账密登录接口返回失败，code=【" + sessionResponse.getStatus() + "】");
            // The detail pairs the serialized reply with the login URL plus the request
            // parameters.
            clientMonitorBean.setExcDetail("失败详情：【" + sessionResponse + "】，请求地址：【" + ServerUrls.getLoginGtUrl() + this.params.toString() + "】");
            clientMonitorBean.setExcThirdCode(sessionResponse.getStatus() + "");

            ClientMonitor.getInstance().reportLogin(this.context, clientMonitorBean);
        }

        // Reached only when isSuccess() is false. A DbException is passed to the caller; otherwise
        // the login flow restarts.
        if ((sessionResponse != null) && (sessionResponse.isCdKey())) {
            try {
                // The session is saved even though isSuccess() was false, so the restarted login
                // started below can proceed with it.
                this.manager.saveAccount(sessionResponse.getSession(), new User(this.account), false);
                this.manager.saveLoginFlag(this.context, true);
            } catch (DbException e) {
                e.printStackTrace();
                if (this.manager.accountCallback != null) {
                    this.manager.accountCallback.onLoginFailed(-1, "DbException");
                }
                return;
            }

            this.manager.startLogin(this.manager.context);
            if (this.context instanceof Activity) {
                Activity localActivity = (Activity) this.context;
                localActivity.finish();
            }
            return;
        }


        // The restore token and end time come from the session inside the failed reply. No failure
        // callback fires here; AccountRestoreLoginCallback completes the login if the restore
        // succeeds.
        if ((sessionResponse != null) && (sessionResponse.isAccountDelete())) {
            String restoreToken = sessionResponse.getSession().getRestoreToken();
            String deleteTime = sessionResponse.getSession().getEndTime();


            this.manager.restoreAccount(this.context, restoreToken, deleteTime, new AccountRestoreLoginCallback(this));
            return;
        }


        // Runs the captcha with an empty field object and the app id from the SDK config.
        // CaptchaVerifyListener re-sends the login with the resulting verify token.
        if (sessionResponse != null && sessionResponse.isNeedCaptcha()) {
            JSONObject filedsJsonObject = new JSONObject();
            String gtId = SdkConfigManager.getInstance().getConfig().getGtRiskControlAppId();

            this.manager.runGtCaptcha(this.context, gtId, filedsJsonObject, true, "Login", new CaptchaVerifyListener(this));
            return;
        }

        // Fallback for any failed reply that no flag above caught.
        if ((sessionResponse != null) && (sessionResponse != null)) {

            MonitorReporter.getInstance().reportErrorCode("AccountLoginFailed", "账号登录验证失败", sessionResponse.getStatus(), sessionResponse.getDesc());

            // When the reply carries a session and handleAction accepts its action, no toast is
            // shown. Otherwise the server description is toasted. Both paths pass the server
            // status and description to the account callback.
            if ((sessionResponse.getSession() != null) && (this.manager.handleAction(this.context, sessionResponse.getSession().getAction(), false))) {
                if (this.manager.accountCallback != null)
                    this.manager.accountCallback.onLoginFailed(sessionResponse.getStatus(), sessionResponse.getDesc());

            } else {


                ToastUtils.showToast(this.context, sessionResponse.getDesc());
                if (this.manager.accountCallback != null)
                    this.manager.accountCallback.onLoginFailed(sessionResponse.getStatus(), sessionResponse.getDesc());

            }
        }

    }

    @Override
    public void onFailure(HttpException e, String paramString) {
        super.onFailure(e, paramString);
        Logger.debug("Login()-Report-onFailure()-isPhone:" + this.isPhone);
        // The rate-limit handler sees the exception message and code before the caller is told of
        // the failure.
        this.manager.handleRateLimit(this.context,e.getMessage(),e.getExceptionCode());
        if (this.manager.accountCallback != null) {
            this.manager.accountCallback.onLoginFailed(StatusConstants.stateUnknown, DeviceUtils.getStackTrace(e));
        }


        MonitorReporter.getInstance().reportErrorCode("AccountLoginFailed", "账号登录验证失败", e.getExceptionCode(), e.getMessage());

        // Only the level-3 analytics event is sent on this path. The level-1 and level-2 failure
        // events appear only on the reply paths.
        AnalysisReporter.getInstance().reportLevel3WithError("ElvanoLoginFailed", "游族通行证账号登录失败", "4.2.2", "errorCode = " + e.getExceptionCode() + ", errorMsg = " + e.getMessage());

        ClientMonitorBean clientMonitorBean = new ClientMonitorBean();

        clientMonitorBean.setSubProfession(this.isPhone ? "number" : "account");
        clientMonitorBean.setExcType("server");
        clientMonitorBean.setExcReason("developer");
        clientMonitorBean.setExcCode(this.isPhone ? "100080" : "100077");
        clientMonitorBean.setExcTitle(this.isPhone ? "手机验证码登录接口请求失败" : "账密登录接口请求失败");
        clientMonitorBean.setExcDesc(this.isPhone ? "手机验证码登录接口请求失败" : "账密登录接口请求失败");
        clientMonitorBean.setExcThirdCode(e.getExceptionCode() + "");
        clientMonitorBean.setExcDetail("失败详情：【" + paramString + "】");

        ClientMonitor.getInstance().reportLogin(this.context, clientMonitorBean);
    }

    @Override
    public void onSuccess(Object object) {

        // A null object takes the null-reply branch. Any object that is not a SessionResponse
        // throws ClassCastException.
        handleResponse((SessionResponse) object);

    }
}
