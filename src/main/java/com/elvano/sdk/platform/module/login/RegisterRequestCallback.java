/*
 * Turns the reply from the registration request into a call on the Callback2 plus analytics and
 * monitoring reports. onSuccess hands the body to handleRegistResponse, which splits it three
 * ways: a null body, a body whose isSuccess is true, and a server-reported failure. onFailure
 * covers a failed request. Server-side failures pass stateUnknown to the callback and request
 * failures pass stateError. Callback calls are skipped when the callback is null, but failure
 * reports are still sent.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.sdk.platform.common.color.ServerUrls;
import com.elvano.sdk.platform.common.color.StatusConstants;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.ClientMonitor;
import com.elvano.sdk.platform.common.util.ClientMonitorBean;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.sendcode.Callback2;
import com.elvano.sdk.platform.module.regist.RegistResponse;

class RegisterRequestCallback extends RequestCallBack<RegistResponse> {
    final AccountLoginManager manager;
    final Context context;
    /**
     * Used only to append the request parameters to the monitor detail text after the register
     * URL.
     */
    final RequestParams params;
    /**
     * Raw Callback2; may be null, and every use checks first.
     */
    final Callback2 callback;

    RegisterRequestCallback(AccountLoginManager manager, Context context, RequestParams params, Callback2 callback) {
        this.manager = manager;
        this.context = context;
        this.params = params;
        this.callback = callback;
    }

    public void handleRegistResponse(RegistResponse response) {
        super.onSuccess(response);
        // On a null response the toast runs, the callback receives stateUnknown, and the reports
        // run.
        if (response == null) {
            ToastUtils.showToast(this.context, "服务器返回数据异常");
            if (this.callback != null) {
                this.callback.onErrorMessage(StatusConstants.stateUnknown, "服务器返回数据异常");
            }
            AnalysisReporter.getInstance().reportLevel1WithError("RegistrationFailed", "注册失败", "7", "response == null");
            AnalysisReporter.getInstance().reportLevel2WithError("GuestRegisterFailed", "游客账号注册失败", "7.2",
                    "response == null");
            MonitorReporter.getInstance().reportErrorCode("GuestRegisterFailed", "游客注册失败", 0,
                    "服务器返回数据异常");
            ClientMonitorBean bean = new ClientMonitorBean();
            bean.setSubProfession("guest");
            bean.setExcType("server");
            bean.setExcReason("developer");
            bean.setExcCode("100070");
            bean.setExcTitle("游客注册接口调用失败");
            bean.setExcDesc("游客注册接口调用崩溃:【response is null】");
            bean.setExcDetail("失败详情：【response is null】。请求地址：【" + ServerUrls.getRegisterUrl() + this.params.toString() + "】");
            ClientMonitor.getInstance().reportLogin(this.context, bean);
        } else if (response.isSuccess()) {
            // Both success analytics reports sit inside this null check, so with no callback a
            // successful registration is not reported.
            if (this.callback != null) {
                this.callback.onSuccess(response.getUser());
                AnalysisReporter.getInstance().reportLevel1("RegistrationSuccess", "注册成功", "6");
                AnalysisReporter.getInstance().reportLevel2("GuestRegisterSuccess", "游客账号注册成功", "6.2");
            }
        } else {
            // The server's desc is both toasted and forwarded to the callback.
            ToastUtils.showToast(this.context, response.getDesc());
            if (this.callback != null) {
                this.callback.onErrorMessage(StatusConstants.stateUnknown, response.getDesc());
            }
            // Failure text is built as "errorCode = <status>, errorMsg = <desc>". A status of 5
            // with desc "busy" gives "errorCode = 5, errorMsg = busy".
            AnalysisReporter.getInstance().reportLevel1WithError("RegistrationFailed", "注册失败", "7", "errorCode = " + response.getStatus() + ", errorMsg = " + response.getDesc());
            AnalysisReporter.getInstance().reportLevel2WithError("GuestRegisterFailed", "游客账号注册失败", "7.2",
                    "errorCode = " + response.getStatus() + ", errorMsg = " + response.getDesc());
            MonitorReporter.getInstance().reportErrorCode("GuestRegisterFailed", "游客注册失败", response.getStatus(),
                    response.getDesc());
            ClientMonitorBean errResult = new ClientMonitorBean();
            errResult.setSubProfession("guest");
            errResult.setExcType("server");
            errResult.setExcReason("developer");
            // Each failure path has its own monitor code: 100070 for a null body, 100068 for a
            // server-reported failure and 100069 for a failed request. The last two also record
            // the numeric code as the third code.
            errResult.setExcCode("100068");
            errResult.setExcTitle("游客注册接口返回失败");
            errResult.setExcThirdCode(response.getStatus() + "");
            errResult.setExcDesc("游客注册接口返回失败:【errorCode = " + response.getStatus() + ", errorMsg = " + response.getDesc() + "】");
            errResult.setExcDetail("失败详情：【errorCode = " + response.getStatus() + ", errorMsg = " + response
                    .getDesc() + "】。请求地址：【" + ServerUrls.getRegisterUrl() + this.params.toString() + "】");
            ClientMonitor.getInstance().reportLogin(this.context, errResult);
        }
    }

    @Override
    public void onFailure(HttpException ex, String result) {
        super.onFailure(ex, result);
        if (this.callback != null) {
            this.callback.onErrorMessage(StatusConstants.stateError, result);
        }
        AnalysisReporter.getInstance().reportLevel1("RegistrationFailed", "注册失败", "7");
        AnalysisReporter.getInstance().reportLevel2WithError("GuestRegisterFailed", "游客账号注册失败", "7.2",
                "errorCode = " + ex.getExceptionCode() + ", errorMsg = " + result);
        MonitorReporter.getInstance().reportErrorCode("GuestRegisterFailed", "游客注册失败",
                ex.getExceptionCode(), result);
        ClientMonitorBean errResult = new ClientMonitorBean();
        errResult.setSubProfession("guest");
        errResult.setExcType("server");
        errResult.setExcReason("developer");
        errResult.setExcCode("100069");
        errResult.setExcThirdCode(ex.getExceptionCode() + "");
        errResult.setExcTitle("游客注册接口请求失败");
        errResult.setExcDesc("游客注册接口请求失败:【errorCode = " + ex.getExceptionCode() + ", errorMsg = " + result + "】");
        errResult.setExcDetail("失败详情：【errorCode = " + ex.getExceptionCode() + ", errorMsg = " + result + "】。请求地址：【" + ServerUrls.getRegisterUrl() + this.params.toString() + "】");
        ClientMonitor.getInstance().reportLogin(this.context, errResult);
    }

    @Override
    public void onSuccess(RegistResponse info) {
        // A null body from the framework ends up in the null branch of handleRegistResponse.
        handleRegistResponse(info);
    }
}
