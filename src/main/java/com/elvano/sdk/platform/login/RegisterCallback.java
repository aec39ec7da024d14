/*
 * Progress-dialog HTTP callback for mobile registration. Successful responses go through
 * onRegisterResponse, which either logs in with the returned username and password or shows an
 * error toast. Failures are reported to both MonitorReporter and AnalysisReporter. The first
 * context goes to the progress base class; the second is used for toasts and the login call.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.module.regist.RegistResponse;

class RegisterCallback extends ProgressRequestCallback<RegistResponse> {

    final AccountManager accountManager;
    final Context context;

    RegisterCallback(AccountManager accountManager, Context progressContext, String message, Context context) {
        super(progressContext, message);
        this.accountManager = accountManager;
        this.context = context;
    }

    /**
     * Three cases: a null response, a success and a server error. Only the null and error cases
     * send failure reports; a success that lacks the user, username or password gets just a toast
     * and no report.
     */
    public void onRegisterResponse(RegistResponse response) {
        super.onSuccess(response);
        if (response == null) {
            ToastUtils.showToast(context, "服务器返回数据异常");
            //上报
            AnalysisReporter.getInstance().reportLevel2WithError("MobileRegisterFailed",
                    "手机号账号注册失败",
                    "7.1",
                    "response = null");
            MonitorReporter.getInstance().reportErrorCode("MobileRegisterFailed",
                    "手机号注册失败",0,"服务器返回数据异常");
        } else if(response.isSuccess()){
            if (response.getUser() != null &&
                    response.getUser().getUsername() != null && response.getUser().getPassword() != null) {
                //上报注册成功
                AnalysisReporter.getInstance().reportLevel1("RegistrationSuccess",
                                "注册成功",
                                "6");
                AnalysisReporter.getInstance().reportLevel2("MobileRegisterSuccess",
                        "手机号账号注册成功",
                        "6.1");
                // On success the returned credentials go straight to LoginManager, and the
                // remaining arguments are passed as given.
                LoginManager.getInstance().loginByUsernameFlags(context, response.getUser().getUsername(), response.getUser().getPassword(), "", "", true, 2, null);
            } else {
                ToastUtils.showToast(context, "注册失败，请重新尝试");
            }
        } else{
            ToastUtils.showToast(context, response.getDesc());
            AnalysisReporter.getInstance().reportLevel2WithError("MobileRegisterFailed",
                    "手机号账号注册失败",
                    "7.1",
                    "errorCode = " + response.getStatus()+", errorMsg = "+response.getDesc());
            MonitorReporter.getInstance().reportErrorCode("MobileRegisterFailed",
                    "手机号注册失败",response.getStatus(),response.getDesc());
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        super.onFailure(error, msg);
        //上报
        MonitorReporter.getInstance().reportErrorCode("MobileRegisterFailed",
                "手机号注册失败",error.getExceptionCode(),msg);
        AnalysisReporter.getInstance().reportLevel2WithError("MobileRegisterFailed",
                "手机号账号注册失败",
                "7.1",
                "errorCode = "+error.getExceptionCode()+", errorMsg = "+msg);
    }

    @Override
    public void onSuccess(RegistResponse result) {
        onRegisterResponse(result);
    }
}
