/*
 * Handles the reply to an account-restore request made during an account-deletion waiting period.
 * onSuccess casts the parsed reply and hands it to handleResponse, and transport errors arrive
 * through onFailure. A reply that carries login data becomes a session through the owning
 * LoginManager. That session goes to the owner's restoreCallback, and then the hosting SdkActivity
 * closes. Null replies, failed statuses and transport errors are each reported to MonitorReporter
 * and to ClientMonitor under their own exception code.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.color.ServerUrls;
import com.elvano.sdk.platform.common.util.ClientMonitor;
import com.elvano.sdk.platform.common.util.ClientMonitorBean;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.entity.AccountData;
import com.elvano.sdk.platform.entity.AccountRestore;
import com.elvano.sdk.platform.entity.AccountRestoreResponse;
import com.elvano.sdk.platform.entity.Session;

class AccountDeleteCallback extends ProgressRequestCallback {

    /**
     * Supplies toSession and restoreCallback for a successful restore.
     */
    final LoginManager owner;
    /**
     * Params of the restore request, appended to the restore URL in each failure detail so the
     * report shows what was sent.
     */
    final RequestParams params;
    /**
     * Activity that is closed after a successful restore and that ClientMonitor receives with each
     * report.
     */
    final SdkActivity activity;

    AccountDeleteCallback(LoginManager owner, Context context, RequestParams params, SdkActivity activity) {
        super(context);
        this.owner = owner;
        this.params = params;
        this.activity = activity;
    }

    /**
     * Calls the base class's onSuccess directly. Calling this class's override would cast the
     * reply and re-enter this method.
     */
    public void handleResponse(AccountRestoreResponse response) {
        super.onSuccess(response);

        // A null reply has no server status to read, so it is reported with code 0 and processing
        // stops.
        if (response == null) {
            MonitorReporter.getInstance().reportErrorCode("AccountDeleteFailed", "账号删除失败", 0, "服务器返回数据异常");
            {
                ClientMonitorBean mBean = new ClientMonitorBean();
                mBean.setSubProfession("acc_delete");
                mBean.setExcType("server");
                mBean.setExcReason("developer");
                String errorBeanID = "100138";
                mBean.setExcCode(errorBeanID);
                String errorMessage = "账号删除冷静期登录调用失败";
                String assertLog = "账号删除冷静期登录调用崩溃";
                mBean.setExcTitle(errorMessage);
                mBean.setExcDesc(assertLog);
                // The URL and the params string are joined with no separator, so the params text
                // follows the restore URL immediately.
                String errorLog = "失败详情：【" + "response is null" + "】,请求地址：【" + ServerUrls.getAccountRestoreUrl() + params.toString() + "】";
                mBean.setExcDetail(errorLog);
                ClientMonitor.getInstance().reportLogin(activity, mBean);
            }
            return;
        }

        if (response.isSuccess()) {
            AccountRestore accountRestore = response.getData();
            AccountData loginData = null;
            if (accountRestore != null) {
                loginData = accountRestore.getLoginData();
            }
            // A success reply without restore data or login data ends here: no callback runs and
            // the activity stays open.
            if (loginData != null) {
                Session session = owner.toSession(loginData);
                owner.restoreCallback.onSuccess(session);
                activity.finish();
            }
        } else {
            // A failed status is reported to MonitorReporter twice: first with code 0 and the
            // generic text, then below with the server's status and description.
            MonitorReporter.getInstance().reportErrorCode("AccountDeleteFailed", "账号删除失败", 0, "服务器返回数据异常");
            {
                ClientMonitorBean mBean = new ClientMonitorBean();
                mBean.setSubProfession("acc_delete");
                mBean.setExcType("server");
                mBean.setExcReason("developer");
                String errorBeanID = "100137";
                mBean.setExcCode(errorBeanID);
                String errorMessage = "账号删除冷静期登录返回失败";
                String assertLog = "账号删除冷静期登录返回失败";
                mBean.setExcTitle(errorMessage);
                mBean.setExcDesc(assertLog);
                // The empty-string prefix turns the int status into text, so status 5 becomes "5".
                String errorCode = "" + response.getStatus();
                mBean.setExcThirdCode(errorCode);
                String errorLog = "失败详情：【" + response.toString() + "】,请求地址：【" + ServerUrls.getAccountRestoreUrl() + params.toString() + "】";
                mBean.setExcDetail(errorLog);
                ClientMonitor.getInstance().reportLogin(activity, mBean);
            }

            MonitorReporter.getInstance().reportErrorCode("AccountDeleteFailed", "账号删除失败",
                    response.getStatus(), response.getDesc());
        }
    }

    /**
     * The exception code serves as both the MonitorReporter code and the ClientMonitor third-party
     * code. Exception code 100136 separates this case from the reply failures 100137 and 100138.
     */
    @Override
    public void onFailure(HttpException e, String errorMessage) {
        super.onFailure(e, errorMessage);
        MonitorReporter.getInstance().reportErrorCode("AccountDeleteFailed", "账号删除失败", e.getExceptionCode(), errorMessage);

        {
            ClientMonitorBean mBean = new ClientMonitorBean();
            mBean.setSubProfession("acc_delete");
            mBean.setExcType("server");
            mBean.setExcReason("developer");
            String errorBeanID = "100136";
            mBean.setExcCode(errorBeanID);
            String errorMessagelog = "账号删除冷静期登录请求失败";
            mBean.setExcTitle(errorMessagelog);
            mBean.setExcDesc(errorMessagelog);
            String errorCode = "" + e.getExceptionCode();
            mBean.setExcThirdCode(errorCode);
            String errorLog = "失败详情：【" + errorMessage + "】,请求地址：【" + ServerUrls.getAccountRestoreUrl() + params.toString() + "】";
            mBean.setExcDetail(errorLog);
            ClientMonitor.getInstance().reportLogin(activity, mBean);
        }
    }

    /**
     * A reply of any other type throws ClassCastException here.
     */
    @Override
    public void onSuccess(Object o) {
        handleResponse((AccountRestoreResponse) o);
    }
}
