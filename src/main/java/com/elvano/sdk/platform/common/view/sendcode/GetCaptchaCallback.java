/*
 * Handles the reply to a send-code request. A success shows a toast and returns the device uuid
 * through onSuccess. A reply that needs a captcha starts the captcha flow, whose
 * VerifyTokenListener reuses the stored mobile, type and callback to send the request again with a
 * verify token. Any other failure shows the server text, passes its status to onError and sends
 * analytics and monitor reports. A missing reply and a transport failure both give onError status
 * 9.
 */
package com.elvano.sdk.platform.common.view.sendcode;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.AnalysisReporter2;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.BaseResponse;
import com.elvano.sdk.platform.login.LoginManager;

import org.json.JSONObject;

class GetCaptchaCallback extends ProgressRequestCallback{
	
	final SendCodeRequester owner;
	final Context callerContext;
	final Callback2<String> callback;
	final String uuid;
	final int codeType;
	final String mobile;
	final String scene;
	
	/**
	 * context1 drives the progress base class, and context is kept for toasts, reports and the
	 * captcha flow; uuid, scene, mobile and codeType are the values the request was built from.
	 */
	GetCaptchaCallback(SendCodeRequester owner, Context context1, Context context, Callback2<String> callback, String uuid, String scene, String mobile, int codeType){
		super(context1);
		this.owner = owner;
		this.callerContext = context;
		this.callback = callback;
		this.uuid = uuid;
		this.scene = scene;
		this.mobile = mobile;
		this.codeType = codeType;
	}

	public void handleResponse(BaseResponse getCaptchaResponse) {
		super.onSuccess(getCaptchaResponse);
		
		if (getCaptchaResponse == null) {
			ToastUtils.showToast(callerContext, "网络请求异常，请稍后再试");
			if (callback != null){
				callback.onError(9);
			}
			AnalysisReporter2.reportEventWithCodeDesc(
					callerContext, "YZSDK_GetCaptchaFailed",
					"获取验证码失败", 0, "网络请求异常，请稍后再试", 2);
			 
			MonitorReporter.getInstance().reportErrorCode(
					"GetPhoneSMSFailed",
					"发送短信验证码失败"
					,0,"服务器返回数据异常");
			return;
		}
		
		// Without a callback a failed reply only sends the analytics event; there is no toast and
		// no monitor report.
		if (callback == null && !getCaptchaResponse.isSuccess()){
			AnalysisReporter2.reportEventWithCodeDesc(
					callerContext, "YZSDK_GetCaptchaFailed",
					"获取验证码失败", getCaptchaResponse.getStatus(),getCaptchaResponse.getDesc(), 2);						 
			return;
		}
		
		//成功
		if (getCaptchaResponse.isSuccess()){
			ToastUtils.showToast(callerContext, "短信已发送");
			if (callback != null){
				//发送成功后回调uuid
				callback.onSuccess(uuid);
			}
		} else if (getCaptchaResponse.isNeedCaptcha()){
			// This branch is reached only when a callback exists, because a failed reply without
			// one returned above; the captcha app id comes from the game config.
			String appid = SdkConfigManager.getInstance().getGameConfig().getGtCaptchaAppId();

			//需要先通过验证，获取verify_token
			LoginManager.getInstance().runGtCaptcha(callerContext, appid, new JSONObject(), true, scene, new VerifyTokenListener(this));
		} else{
			//提示服务器返回的desc
			ToastUtils.showToast(callerContext, getCaptchaResponse.getDesc());
			if (callback != null){
				callback.onError(getCaptchaResponse.getStatus());
			}
			AnalysisReporter2.reportEventWithCodeDesc(
					callerContext, "YZSDK_GetCaptchaFailed",
					"获取验证码失败", getCaptchaResponse.getStatus(),getCaptchaResponse.getDesc(), 2);
			
			MonitorReporter.getInstance().reportErrorCode(
					"GetPhoneSMSFailed",
					"发送短信验证码失败"
					,getCaptchaResponse.getStatus(),getCaptchaResponse.getDesc());
		}
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		// A transport failure is reported here and the callback receives status 9.
		super.onFailure(error, msg);
		if (callback != null){
			callback.onError(9);
		}
		MonitorReporter.getInstance().reportErrorCode(
				"GetPhoneSMSFailed",
				"发送短信验证码失败"
				,error.getExceptionCode(),msg);
	}
	
	@Override
	public void onSuccess(Object object) {
		// The request layer passes the body as Object; it must be a BaseResponse or the cast
		// throws ClassCastException.
		handleResponse((BaseResponse) object);
	}
}
