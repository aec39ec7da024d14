/*
 * Builds the form bodies for the SMS code endpoints and posts them with HttpSender, each with a
 * callback object that turns the reply into Callback2 calls. Sending a code goes from sendCode to
 * sendCodeWithVerifyToken to sendCodeRequest, which fixes the scene and adds a verify token only
 * after a captcha. The same send endpoint also serves sendCodeToAccount. Optional fields such as
 * the channel id are added only when non-empty, and every request passes through
 * DeviceUtils.prepareParams just before sending.
 */
package com.elvano.sdk.platform.common.view.sendcode;

import android.content.Context;
import android.text.TextUtils;

import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.common.color.ServerUrls;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.entity.AccountStatus;
import com.elvano.sdk.platform.entity.MobileCodeKey;

public final class SendCodeRequester {
	
	private static SendCodeRequester instance;
	
	private SendCodeRequester(){}
	
	/**
	 * Created on the first call and shared afterwards; the object holds no per-request state, so
	 * each method only builds and sends a request.
	 */
	public static SendCodeRequester getInstance(){
		if (instance == null){
			instance = new SendCodeRequester();
		}
		return instance;
	}
	
	public void sendCode(Context context, String mobile, int type, Callback2<String> callback) {
		// An empty token means no verify_token field is sent.
		sendCodeWithVerifyToken(context, mobile, type, "", callback);    //verify_token为空
	}
	
	public void sendCodeWithVerifyToken(Context context, String mobile, int type, String verifyToken, 
			Callback2<String> callback) {
		//场景码
		String scene = "Login";
		sendCodeRequest(context, mobile, type, verifyToken, scene, callback);
	}
	
	public void sendCodeRequest(Context context, String mobile, int type, String verifyToken, String scene, 
			Callback2<String> callback) {
		String uuid;
		// The uuid is sent with the request and also given to GetCaptchaCallback, which returns it
		// through onSuccess when the send works.
		uuid = DeviceUtils.getUuid(context);

		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", mobile);
		params.addBodyParameter("uuid", uuid);
		params.addBodyParameter("type", String.valueOf(type));
		//verify_token不为空时才需要传参
		if (!TextUtils.isEmpty(verifyToken)) {
			params.addBodyParameter("verify_token", verifyToken);
		}
		params.addBodyParameter("device_info", 
				MonitorReporter.getInstance().getDeviceInfo(context));

		GameConfig gameConfig = SdkConfigManager.getInstance().getGameConfig();
		// A missing game config or an empty channel leaves channel_id out.
		if (gameConfig != null) {
			String channelId = gameConfig.getChannel();
			if (!TextUtils.isEmpty(channelId)) {
				params.addBodyParameter("channel_id", channelId);
			}
		}
		DeviceUtils.prepareParams(params);
		Logger.error(ServerUrls.getSendCodeGtUrl());
		// The callback gets mobile, type and scene so that, after a captcha, it can send the same
		// request again with a token.
		new HttpSender().sendRequest(HttpRequest.HttpMethod.POST, ServerUrls.getSendCodeGtUrl(), params,
				new GetCaptchaCallback(this,context, context, callback, uuid, scene, mobile, type));
	}

	public void checkPhoneCode(Context context, String mobile, int type, String code, String uuid, String sessionId,
			Callback2<MobileCodeKey> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", mobile);
		params.addBodyParameter("type", String.valueOf(type));
		params.addBodyParameter("code", code);
		params.addBodyParameter("version", "2.0");

		// A null or empty uuid is sent as 0; the field itself is added below, after the channel
		// id.
		if (TextUtils.isEmpty(uuid)) {
			uuid = "0";
		}
		if (!TextUtils.isEmpty(sessionId)){
			params.addBodyParameter("session_id", sessionId);
		}
		GameConfig gameConfig = SdkConfigManager.getInstance().getGameConfig();
		String channelId = gameConfig == null ? null : gameConfig.getChannel();
		if (!TextUtils.isEmpty(channelId)){
			params.addBodyParameter("channel_id", channelId);
		}
		params.addBodyParameter("uuid", uuid);
		DeviceUtils.prepareParams(params);
		Logger.error(ServerUrls.getCheckCodeUrl());
		new HttpSender().sendRequest(HttpRequest.HttpMethod.POST, ServerUrls.getCheckCodeUrl(), params, 
				new CheckPhoneCodeCallback(this, context, context, callback));
	}

	/**
	 * Sends a password-retrieval code (type 3) to the account's phone; the reply's session_id goes
	 * with the later code check and password change.
	 */
	public void sendCodeToAccount(Context context, String mobile, Callback2<AccountStatus> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", mobile);
		// Unlike sendCodeRequest, this body carries no uuid, device info or channel id, and
		// CheckAccountCallback parses the reply, so the caller receives an AccountStatus.
		params.addBodyParameter("type", "3");
		DeviceUtils.prepareParams(params);
		new HttpSender().sendRequest(HttpRequest.HttpMethod.POST, ServerUrls.getSendCodeGtUrl(), params,
				new CheckAccountCallback(this, context, "正在发送验证码...", context, callback));
	}

	/**
	 * The reply goes to CheckAccountCallback with a progress message; for type 3, SendCodeModel
	 * passes the account or, failing that, the mobile as the username.
	 */
	public void checkAccount(Context context, String username, final Callback2<AccountStatus> callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("username", username);
		GameConfig gameConfig = SdkConfigManager.getInstance().getGameConfig();
		String channelId = gameConfig == null ? null : gameConfig.getChannel();
		if (!TextUtils.isEmpty(channelId)){
			params.addBodyParameter("channel_id", channelId);
		}
		DeviceUtils.prepareParams(params);
		new HttpSender().sendRequest(HttpRequest.HttpMethod.POST, ServerUrls.getCheckAccountUrl(), params, 
				new CheckAccountCallback(this, context, "正在检测账号...", context, callback));
	}

}
