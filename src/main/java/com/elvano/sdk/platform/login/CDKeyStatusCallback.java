/*
 * Reports the result of a status request to a CDKeyCallback. The request is shown with progress by
 * ProgressRequestCallback. The response body is parsed as JSON, and its code is mapped to a
 * boolean success result. A parse error or an HTTP failure is sent to MonitorReporter under the
 * same error name and ends in onFailed.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;
import android.util.Log;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.CDKeyCallback;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.MonitorReporter;

import org.json.JSONObject;

class CDKeyStatusCallback extends ProgressRequestCallback {
	
	final LoginManager owner;
	final CDKeyCallback callback;

	CDKeyStatusCallback(LoginManager owner, Context context, CDKeyCallback callback) {
		super(context);
		this.owner = owner;
		this.callback = callback;
	}

	public void handleResponse(String obj) {
		super.onSuccess(obj);
		try {
			JSONObject json = new JSONObject(obj);
			// optInt returns 0 when "code" is absent, so a JSON body without that key also counts
			// as success.
			if (json.optInt("code") == 0) {
				callback.onSuccess(true, 0);
			} else {
				callback.onSuccess(false, -1);
			}
		} catch (Exception e) {
			MonitorReporter.getInstance().reportErrorCode("GetActivateStatusFailed", "获取激活码状态失败", 0, "服务器返回数据异常");
			e.printStackTrace();
			callback.onFailed();
		}
	}

	/**
	 * Unlike the success path, this method does not call the superclass.
	 */
	@Override
	public void onFailure(HttpException e, String body) {
		Log.d("LoginManager", "onFailure: " + body);
		MonitorReporter.getInstance().reportErrorCode("GetActivateStatusFailed", "获取激活码状态失败",
                e.getExceptionCode(), body);
		callback.onFailed();
	}

	@Override
	public void onSuccess(Object obj) {
		String str = (String) obj;
		handleResponse(str);
	}
}
