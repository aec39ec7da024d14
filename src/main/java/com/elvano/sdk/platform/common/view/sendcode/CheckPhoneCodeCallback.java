/*
 * Handles the reply to a code check. A success passes the reply's MobileCodeKey to the caller's
 * Callback2, while a missing reply, a failure status or a transport failure shows a toast and
 * sends a monitor report but no analytics event. onError gets the server status for a failure
 * reply and -1 for a transport failure.
 */
package com.elvano.sdk.platform.common.view.sendcode;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.MobileCodeKey;

class CheckPhoneCodeCallback extends ProgressRequestCallback {
	
	final SendCodeRequester owner;
	final Context callerContext;
	final Callback2<MobileCodeKey> callback;
			
	CheckPhoneCodeCallback(SendCodeRequester requester, Context context, Context context1, Callback2<MobileCodeKey> callback2){
		super(context);
		owner = requester;
		callerContext = context1;
		callback = callback2;
	}

	public void handleResponse(MobileCodeKeyResponse mobileCodeKeyResponse) {
		super.onSuccess(mobileCodeKeyResponse);
		
		// A null reply shows a toast and reports, but the callback is not called at all.
		if (mobileCodeKeyResponse==null){
			ToastUtils.showToast(callerContext, "服务器返回数据异常");
			MonitorReporter.getInstance().reportErrorCode(
					"CheckPhoneSMSFailed",
					"验证code失败"
					,0,"服务器返回数据异常");
			return;
		}
		
		//成功
		if (mobileCodeKeyResponse.isSuccess()) {
			if (callback != null){
				callback.onSuccess(mobileCodeKeyResponse.getMobileCodeKey());
			}
		} else {
			//提示服务器错误信息
			ToastUtils.showToast(callerContext, mobileCodeKeyResponse.getDesc());
			if (callback != null){
				callback.onError(mobileCodeKeyResponse.getStatus());
			}
			MonitorReporter.getInstance().reportErrorCode(
					"CheckPhoneSMSFailed",
					"验证code失败"
					,mobileCodeKeyResponse.getStatus(),mobileCodeKeyResponse.getDesc());
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		
		MonitorReporter.getInstance().reportErrorCode(
				"CheckPhoneSMSFailed",
				"验证code失败"
				,error.getExceptionCode(),msg);
		// Here the toast shows the transport layer's message rather than a fixed text.
		ToastUtils.showToast(callerContext, msg);
		if (callback != null){
			callback.onError(-1);
		}
	}

	@Override
	public void onSuccess(Object object) {
		handleResponse((MobileCodeKeyResponse)object);
	}
}
