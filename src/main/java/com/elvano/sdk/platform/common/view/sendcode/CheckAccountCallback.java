/*
 * Handles the reply to an account check or an account code request. A missing reply or a failure
 * status shows a toast and sends analytics and monitor reports. A success hands the parsed
 * AccountStatus to the caller's Callback2, and a transport failure passes -1 to onError. The
 * untyped onSuccess from the request layer forwards to handleResponse, which calls the base
 * class's onSuccess before any branching.
 */
package com.elvano.sdk.platform.common.view.sendcode;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.AnalysisReporter2;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.AccountStatus;
import com.elvano.sdk.platform.entity.CheckAccountResponse;

class CheckAccountCallback extends ProgressRequestCallback{
	
	final SendCodeRequester owner;
	final Context callerContext;
	final Callback2<AccountStatus> callback;
	
	/**
	 * context goes to the progress base class together with the progress message, and context1 is
	 * kept for toasts and reports; SendCodeRequester passes the same Context for both.
	 */
	CheckAccountCallback(SendCodeRequester requester, Context context, String msg, Context context1, Callback2<AccountStatus> callback){
		super(context, msg);
		owner = requester;
		callerContext = context1;
		this.callback = callback;
	}
	
	public void handleResponse(CheckAccountResponse checkAccountResponse) {
		super.onSuccess(checkAccountResponse);
		// A null reply calls no callback, so the caller's Callback2 gets neither onSuccess nor
		// onError here.
		if (checkAccountResponse==null){
			ToastUtils.showToast(callerContext, "网络请求异常，请稍后再试");
			AnalysisReporter2.reportEventWithCodeDesc(
					callerContext, "YZSDK_GetCaptchaFailed",
					"获取验证码失败", 0, "网络请求异常，请稍后再试", 2);
			
			MonitorReporter.getInstance().reportErrorCode(
					"CheckAccountExsitFailed",
					"检查账号是否存在失败"
					,0,"服务器返回数据异常");
			return;
		}
		
		// With no callback, a failure stops after the analytics event; the toast and the monitor
		// report below run only when a callback exists.
		if (callback == null && !checkAccountResponse.isSuccess()){
			AnalysisReporter2.reportEventWithCodeDesc(
					callerContext, "YZSDK_GetCaptchaFailed",
					"获取验证码失败", checkAccountResponse.getStatus(),checkAccountResponse.getDesc(), 2);
			return;
		}
		
		//成功
		if (checkAccountResponse.isSuccess()) {
			//获取账号状态
            AccountStatus accountStatus = checkAccountResponse.getAccountStatus();
			if (callback != null){
				callback.onSuccess(accountStatus);
			}
		} else {
			//提示服务器错误信息
			ToastUtils.showToast(callerContext, checkAccountResponse.getDesc());
			if (callback != null) {
				callback.onError(checkAccountResponse.getStatus());
			}
			AnalysisReporter2.reportEventWithCodeDesc(
					callerContext, "YZSDK_GetCaptchaFailed",
					"获取验证码失败", checkAccountResponse.getStatus(),checkAccountResponse.getDesc(), 2);
			
			MonitorReporter.getInstance().reportErrorCode(
					"CheckAccountExsitFailed",
					"检查账号是否存在失败"
					,checkAccountResponse.getStatus(),checkAccountResponse.getDesc());
		}
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		// A transport failure is reported here and the callback receives -1.
		super.onFailure(error, msg);
		if (callback != null) {
			callback.onError(-1);
		}
		MonitorReporter.getInstance().reportErrorCode(
				"CheckAccountExsitFailed",
				"检查账号是否存在失败"
				,error.getExceptionCode(),msg);
	}
	
	/**
	 * The request layer passes the body as Object; it must be a CheckAccountResponse or the cast
	 * throws ClassCastException.
	 */
	@Override
	public void onSuccess(Object object) {
		handleResponse((CheckAccountResponse)object);
	}
}
