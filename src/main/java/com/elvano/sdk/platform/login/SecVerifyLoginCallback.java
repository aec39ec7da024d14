/*
 * Handles the server reply to a SecVerify login request, in which the account name comes from the
 * returned session rather than from user input. onSuccess casts the reply into handleResponse.
 * That method tests a null reply, then success, and for a failed reply the CD-key flag, a deleted
 * account and finally a generic error. Success stores the session under the session's username and
 * finishes a hosting Activity. A deleted account goes to SecVerifyRestoreCallback, which reads
 * manager and context from this object. Unlike LoginResponseCallback, there is no captcha branch
 * and no login-type switch.
 */
package com.elvano.sdk.platform.login;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.color.ServerUrls;
import com.elvano.sdk.platform.common.color.StatusConstants;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.ClientMonitor;
import com.elvano.sdk.platform.common.util.ClientMonitorBean;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.common.util.AnalysisReporter2;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.Session;
import com.elvano.sdk.platform.entity.SessionResponse;
import com.elvano.sdk.platform.entity.User;

class SecVerifyLoginCallback extends ProgressRequestCallback {
    /**
     * Package-visible so SecVerifyRestoreCallback can reach the manager and context. params is
     * only printed into failure reports.
     */
    final LoginManager manager;
    final RequestParams params;
    final Context context;

    /**
     * The first Context and the string go to ProgressRequestCallback. paramContext2 becomes
     * context, which is used for notices, reports, toasts and finishing.
     */
    SecVerifyLoginCallback(LoginManager paramLoginManager, Context paramContext, String paramString, RequestParams paramRequestParams, Context paramContext2) {
        super(paramContext, paramString);
        this.manager = paramLoginManager;

        params = paramRequestParams;
        context = paramContext2;
    }

    public void handleResponse(SessionResponse sessionResponse) {

        Log.d("TAG", "onSuccess: ");


        // Only reports. All later branches need a non-null reply, so no account callback fires and
        // no dialog is dismissed here.
        if (sessionResponse == null) {

            AnalysisReporter.getInstance().reportLevel1("LoginFailed", "登录失败", "4");
            AnalysisReporter.getInstance().reportLevel2("NormalLoginFailed", "普通登录失败", "4.2");
            AnalysisReporter.getInstance().reportLevel3WithError("SecVerifyLoginFailed", "秒验登录失败", "4.2.4", "response is null");

            ClientMonitorBean clientMonitorBean = new ClientMonitorBean();

            clientMonitorBean.setSubProfession("my");
            clientMonitorBean.setExcType("server");
            clientMonitorBean.setExcReason("developer");
            clientMonitorBean.setExcCode("100085");
            clientMonitorBean.setExcTitle("秒验接口调用失败");
            clientMonitorBean.setExcDesc("秒验接口调用崩溃");
            clientMonitorBean.setExcDetail("失败详情：【response is null】。请求地址：【" + ServerUrls.getLoginMobUrl() + this.params.toString() + "】");

            ClientMonitor.getInstance().reportLogin(this.context, clientMonitorBean);
        }


        if ((sessionResponse != null) && (sessionResponse.isSuccess())) {

            Session session = sessionResponse.getSession();
            try {
                // The stored User takes its name from the session, since this login has no typed
                // account.
                manager.saveAccount(session, new User(session.getUsername()), false);

                AnnouncementManager.getInstance().checkNewNotice(context);
                NewNoticeManager.getInstance().start(context);
                manager.saveLoginFlag(context, true);
                manager.reportAbnormal(manager.context, session.getUuid(), false);

                // Success analytics are sent before handleLoginSession. If the hand-off throws,
                // both the success and the failure events are recorded.
                AnalysisReporter.getInstance().reportLevel1("LoginSuccess", "登录成功", "3");
                AnalysisReporter.getInstance().reportLevel2("NormalLoginSuccess", "普通登录成功", "3.2");
                AnalysisReporter.getInstance().reportLevel3("SecVerifySuccess", "秒验登录成功", "3.2.4");

                manager.handleLoginSession(session.getSessionId(), session, null, manager.accountCallback, false, session.getUsername(), manager.TYPE_NONE);


            } catch (Exception e) {
                e.printStackTrace();
                // The failure analytics, the callback and the dialog dismissal all happen only
                // when an account callback is registered.
                if (manager.accountCallback != null) {

                    AnalysisReporter.getInstance().reportLevel1("LoginFailed", "登录失败", "4");
                    AnalysisReporter.getInstance().reportLevel2("NormalLoginFailed", "普通登录失败", "4.2");
                    AnalysisReporter.getInstance().reportLevel3WithError("SecVerifyLoginFailed", "秒验登录失败", "4.2.4", "秒验登录失败：" + e.getMessage());


                    manager.accountCallback.onLoginFailed(StatusConstants.stateUnknown, DeviceUtils.getStackTrace(e));
                    dissmissDialog();
                }
            }


            // Reached after both success and a caught exception, so the Activity closes either
            // way.
            if((context instanceof Activity)){
                Activity localActivity = (Activity) context;
                localActivity.finish();
            }
            return;

        }

        // Only reports. Control falls through to the flag checks below.
        if ((sessionResponse != null) && (!sessionResponse.isSuccess())) {

            AnalysisReporter.getInstance().reportLevel1("LoginFailed", "登录失败", "4");
            AnalysisReporter.getInstance().reportLevel2("NormalLoginFailed", "普通登录失败", "4.2");
            AnalysisReporter.getInstance().reportLevel3WithError("SecVerifyLoginFailed", "秒验登录失败", "4.2.4", "errorCode = " + sessionResponse.getStatus() + ", errorMsg = " + sessionResponse.getDesc());

            ClientMonitorBean clientMonitorBean = new ClientMonitorBean();

            clientMonitorBean.setSubProfession("my");
            clientMonitorBean.setExcType("server");
            clientMonitorBean.setExcReason("developer");
            clientMonitorBean.setExcCode("100084");
            clientMonitorBean.setExcTitle("秒验接口返回失败");
            clientMonitorBean.setExcThirdCode(sessionResponse.getStatus() + "");
            clientMonitorBean.setExcDesc("秒验接口返回失败，code=【" + sessionResponse.getStatus() + "】");
            clientMonitorBean.setExcDetail("失败详情：【" + sessionResponse.toString() + "】。请求地址：【" + ServerUrls.getLoginMobUrl() + this.params.toString() + "】");

            ClientMonitor.getInstance().reportLogin(this.context, clientMonitorBean);
        }

        // Reached only when isSuccess() is false. A save error is passed to the caller; otherwise
        // the login flow restarts.
        if ((sessionResponse != null) && (sessionResponse.isCdKey())) {
            try {
                // The User name again comes from the session inside the reply.
                this.manager.saveAccount(sessionResponse.getSession(), new User(sessionResponse.getSession().getUsername()), false);
                this.manager.saveLoginFlag(this.context, true);
            } catch (Exception e) {
                e.printStackTrace();
                if (this.manager.accountCallback != null) {
                    this.manager.accountCallback.onLoginFailed(-1, "DbException");
                }
                return;
            }

            this.manager.startLogin(this.manager.context);
            if ((this.context instanceof Activity)) {
                Activity localActivity = (Activity) this.context;
                localActivity.finish();
            }
            return;
        }


        if ((sessionResponse != null) && (sessionResponse.isAccountDelete())) {
            String restoreToken = sessionResponse.getSession().getRestoreToken();
            String deleteTime = sessionResponse.getSession().getEndTime();


            // The username is captured from the failed reply here because SecVerifyRestoreCallback
            // saves the restored session under it.
            String username = sessionResponse.getSession().getUsername();

            this.manager.restoreAccount(this.context, restoreToken, deleteTime, new SecVerifyRestoreCallback(this, username));
            return;
        }


        // Any failed reply not caught by the CD-key or deleted-account checks ends here.
        if ((sessionResponse != null)) {
            // An extra event goes through AnalysisReporter2 with the server status and
            // description. The last argument is 0.
            AnalysisReporter2.reportEventWithCodeDesc(this.context, "YZSDK_LoginFailed",
                    "登录失败",
                    sessionResponse.getStatus(), sessionResponse.getDesc(), 0);
            MonitorReporter.getInstance().reportErrorCode("AccountLoginFailed", "账号登录验证失败", sessionResponse.getStatus(), sessionResponse.getDesc());

            // When the reply's session action is accepted by handleAction, no toast is shown.
            // Otherwise the description is toasted. In both cases the dialog is dismissed only
            // when an account callback is set.
            if ((sessionResponse.getSession() != null) && (this.manager.handleAction(this.context, sessionResponse.getSession().getAction(), false))) {
                if (this.manager.accountCallback != null) {
                    this.manager.accountCallback.onLoginFailed(sessionResponse.getStatus(), sessionResponse.getDesc());
                    dissmissDialog();
                }
            } else {


                ToastUtils.showToast(this.context, sessionResponse.getDesc());
                if (this.manager.accountCallback != null) {
                    this.manager.accountCallback.onLoginFailed(sessionResponse.getStatus(), sessionResponse.getDesc());
                    dissmissDialog();
                }
            }
        }
    }

    @Override
    public void onSuccess(Object o) {
        // Does not call the superclass onSuccess, unlike LoginResponseCallback. A
        // non-SessionResponse object throws ClassCastException.
        handleResponse((SessionResponse) o);
    }
}
