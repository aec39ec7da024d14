/*
 * Handles the reply to a third-party direct-login request. The account type string chooses the
 * monitoring tag, display name and error codes: "qquser" and "tapuser" are recognised, and
 * anything else falls back to the wx type. A success reply stores the account and completes the
 * login through the owner. A CD-key reply stores the account and restarts login, and a
 * deleted-account reply asks the owner to restore it, with RestoreLoginCallback completing the
 * login the same way. Other outcomes go to the owner's account callback, the optional listener,
 * toasts, MonitorReporter and ClientMonitor, and transport errors also pass through the owner's
 * rate-limit handling.
 */
package com.elvano.sdk.platform.login;

import android.app.Activity;
import android.content.Context;

import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.callback.onThirdLoginListener;
import com.elvano.sdk.platform.common.color.ServerUrls;
import com.elvano.sdk.platform.common.color.StatusConstants;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.ClientMonitor;
import com.elvano.sdk.platform.common.util.ClientMonitorBean;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.Session;
import com.elvano.sdk.platform.entity.SessionResponse;
import com.elvano.sdk.platform.entity.User;

/**
 * 第三方登录直登接口回调
 */
class ThirdLoginVerifyCallback extends ProgressRequestCallback {

    /**
     * Owning LoginManager; RestoreLoginCallback also reads this field, along with loginContext,
     * listener and accountType.
     */
    final LoginManager owner;
    final Context loginContext;
    final onThirdLoginListener listener;
    /**
     * Besides choosing tags and codes, this prefixes the stored account name and is reported with
     * each login result.
     */
    final String accountType;
    /**
     * Request params, appended to the SDK open URL in the failed-status report.
     */
    final RequestParams params;

    ThirdLoginVerifyCallback(LoginManager owner, Context context, String dialogMsg, Context loginContext, onThirdLoginListener listener, String accountType, RequestParams params) {
        super(context, dialogMsg);
        this.owner = owner;
        this.loginContext = loginContext;
        this.listener = listener;
        this.accountType = accountType;
        this.params = params;
    }

    /**
     * Checks the reply in this order: success, failed status, CD key, deleted account, status 298,
     * session action, and then a plain failure. Only the null reply, the success branch and the
     * branches after the failed-status report return early.
     */
    public void handleResponse(SessionResponse response) {
        super.onSuccess(response);

        // equals is called on the literal, so a null accountType does not throw and maps to "wx"
        // like any unknown type.
        String loginType = "wx";
        if ("qquser".equals(accountType)) {
            loginType = "qq";
        } else if ("tapuser".equals(accountType)) {
            loginType = "taptap";
        }

        String loginTypeName = "微信";
        if ("qquser".equals(accountType)) {
            loginTypeName = "QQ";
        } else if ("tapuser".equals(accountType)) {
            loginTypeName = "TapTap";
        }

        if (response == null) {
            {
                ClientMonitorBean mBean = new ClientMonitorBean();
                mBean.setSubProfession(loginType);
                mBean.setExcType("server");
                mBean.setExcReason("developer");
                // Each account type has its own code for a null reply, and the failed-status
                // report uses a parallel set.
                String errorBeanID = "qquser".equals(accountType) ? "100094" : ("tapuser".equals(accountType) ? "100100" : "100097");
                mBean.setExcCode(errorBeanID);
                String errorMessage = loginTypeName + "登录接口调用失败";
                String assertLog = loginTypeName + "登录调用崩溃";
                mBean.setExcTitle(errorMessage);
                mBean.setExcDesc(assertLog);
                String errorLog = "失败详情：【" + "response is null" + "】";
                mBean.setExcDetail(errorLog);
                // Reports use the context held by SdkConfigManager rather than loginContext.
                ClientMonitor.getInstance().reportLogin(SdkConfigManager.getInstance().getContext(), mBean);
            }
            if (owner.accountCallback != null) {
                owner.accountCallback.onLoginFailed(StatusConstants.stateUnknown, "response is null");
            }
            if (listener != null) {
                listener.onFail();
            }
            return;
        }

        if (response != null && response.isSuccess()) {
            Session session = response.getSession();
            // Any exception in these steps, not only DbException, becomes an unknown-state failure
            // on the account callback and a failure on the listener.
            try {

                String accountName = accountType + session.getNickname();
                User user = new User(accountName);

                //需要保存用户信息
                owner.updateAccount(session, user, false);

                //登录成功后检查公告
                AnnouncementManager.getInstance().checkNewNotice(loginContext);

                /** 开始监听最新公告数据 */
                NewNoticeManager.getInstance().start(loginContext);

                owner.saveLoginFlag(loginContext, true);
                owner.reportAbnormal(owner.context, session.getUuid(), false);
                owner.realNameState = 4;
                // The account is stored and the login flag saved before handleLoginSession
                // receives the session, the owner's account callback and TYPE_NORMAL.
                owner.handleLoginSession(session.getSessionId(), session, null, owner.accountCallback, false, accountName, owner.TYPE_NORMAL);

                owner.reportLoginResult(true, accountType, "", 0);


                // Only an SdkActivity login context is closed here, while the CD-key branch closes
                // any Activity.
                if (loginContext instanceof SdkActivity) {
                    ((Activity) loginContext).finish();
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (owner.accountCallback != null) {
                    owner.accountCallback.onLoginFailed(StatusConstants.stateUnknown, DeviceUtils.getExceptionMessage(e));
                }

                if (listener != null) {
                    listener.onFail();
                }
            }
            // Returning here keeps the failed-status report below from running for a success
            // reply.
            return;
        }

        // A failed status is reported here and processing continues, so the CD-key,
        // deleted-account, 298 and action checks can still claim the reply.
        if (response != null && !response.isSuccess()) {
            MonitorReporter.getInstance().reportErrorCode("ThirdLoginVerifyFailed", "第三方登录验证失败", response.getStatus(), response.getDesc());
            // Status 7 with description "x" gives the detail "errorCode = 7, errorMsg = x".
            owner.reportLoginResult(false, accountType, "errorCode = " + response.getStatus() + ", errorMsg = " + response.getDesc(), response.getStatus());

            {
                ClientMonitorBean mBean = new ClientMonitorBean();
                mBean.setSubProfession(loginType);
                mBean.setExcType("server");
                mBean.setExcReason("developer");
                String errorBeanID = "qquser".equals(accountType) ? "100093" : ("tapuser".equals(accountType) ? "100099" : "100096");
                mBean.setExcCode(errorBeanID);
                String errorMessage = loginTypeName + "登录接口返回失败";
                mBean.setExcTitle(errorMessage);
                mBean.setExcDesc(errorMessage);
                String errorCode = "" + response.getStatus();
                mBean.setExcThirdCode(errorCode);
                String errorLog = "失败详情：【errorCode = " + response.getStatus() + ", errorMsg = " + response.getDesc()
                        + "】，请求地址：【" + ServerUrls.getSdkOpenUrl() + params.toString() + "】";
                mBean.setExcDetail(errorLog);
                ClientMonitor.getInstance().reportLogin(SdkConfigManager.getInstance().getContext(), mBean);
            }
        }

        // CD-key replies save the account and the login flag. owner.startLogin then restarts login
        // in place of handleLoginSession, and the listener gets onSuccess rather than onFail.
        if (response != null && response.isCdKey()) {
            Session session = response.getSession();
            String accountName = accountType + session.getNickname();
            try {
                // A database error while storing the account is passed to the caller, and the CD key
                // flow stops there.
                owner.updateAccount(session, new User(accountName), false);
            } catch (DbException e) {
                e.printStackTrace();
                if (owner.accountCallback != null) {
                    owner.accountCallback.onLoginFailed(-1, "DbException");
                }
                if (listener != null) {
                    listener.onFail();
                }
                return;
            }
            owner.saveLoginFlag(loginContext, true);
            owner.startLogin(owner.context);
            if (listener != null) {
                listener.onSuccess();
            }
            if (loginContext instanceof Activity) {
                ((Activity) loginContext).finish();
            }
            return;
        }


        // The restore token and end time go to restoreAccount, and the rest of the login runs in
        // RestoreLoginCallback once the restore succeeds.
        if (response != null && response.isAccountDelete()) {
            String restoreToken = response.getSession().getRestoreToken();
            String endTime = response.getSession().getEndTime();
            owner.restoreAccount(loginContext, restoreToken, endTime, new RestoreLoginCallback(this));
            return;
        }

        // Status 298 only shows the server description as a toast; neither the callback nor the
        // listener is told.
        if (response != null && response.getStatus() == 298) {
            ToastUtils.showToast(loginContext, response.getDesc());
            return;
        }


        // When handleAction returns true for the session action, the account callback gets the
        // server status and the listener is not notified.
        if (response != null && response.getSession() != null && owner.handleAction(loginContext, response.getSession().getAction(), false)) {

            if (owner.accountCallback != null) {
                owner.accountCallback.onLoginFailed(response.getStatus(), response.getDesc());
            }

            return;
        }

        // Any failed reply not claimed above ends here: a toast, the account callback with the
        // server status, then the listener.
        ToastUtils.showToast(loginContext, response.getDesc());

        if (owner.accountCallback != null) {
            owner.accountCallback.onLoginFailed(response.getStatus(), response.getDesc());
        }
        if (listener != null) {
            listener.onFail();
        }
    }

    /**
     * Only delegates to the base implementation.
     */
    @Override
    public void dissmissDialog() {
        super.dissmissDialog();
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        super.onFailure(e, msg);
        // Rate-limit handling gets the exception's message and code before any callback is
        // notified.
        owner.handleRateLimit(loginContext, e.getMessage(), e.getExceptionCode());
        if (owner.accountCallback != null) {
            owner.accountCallback.onLoginFailed(StatusConstants.stateUnknown, DeviceUtils.getExceptionMessage(e));
        }
        if (listener != null) {
            listener.onFail();
        }
        // The login result is reported after the callbacks and listener, with the exception code
        // as the status.
        owner.reportLoginResult(false, accountType, "errorCode = " + e.getExceptionCode() + ", errorMsg = " + msg, e.getExceptionCode());
        MonitorReporter.getInstance().reportErrorCode("ThirdLoginVerifyFailed", "第三方登录验证失败",
                e.getExceptionCode(), msg);
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((SessionResponse) o);
    }
}
