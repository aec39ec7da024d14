/*
 * Receives the captcha result as a JSON string, reads its verify_token, and has the original
 * GetCaptchaCallback's requester send the code again with the same context, mobile, type and
 * callback.
 */
package com.elvano.sdk.platform.common.view.sendcode;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.util.Logger;

import org.json.JSONObject;

class VerifyTokenListener implements SingleDataClickListener{
	private GetCaptchaCallback callback;
	
	VerifyTokenListener(GetCaptchaCallback cb){
		callback = cb;
	}
	
	@Override
	public void onClick(String result) {
		if (result == null) {
			return;
		}

		// Any exception, such as a missing verify_token, is only logged, so the callback gets
		// neither onSuccess nor onError.
		try {
			JSONObject jsonObj = new JSONObject(result);
			//获取gtCaptcha验证后返回的token
			String verifyToken = jsonObj.getString("verify_token");
			//携带verifyToken重新请求验证码
			callback.owner.sendCodeWithVerifyToken(callback.callerContext, callback.mobile, callback.codeType, verifyToken, callback.callback);
		} catch (Exception e) {
            Logger.debug("");
		}
	}
	
}
