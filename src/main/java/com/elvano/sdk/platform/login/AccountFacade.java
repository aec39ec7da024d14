/*
 * Handles account screens and the mobile password reset request through one shared instance.
 * getInstance lazily builds that instance and, on every call until it succeeds, copies the
 * navigator from SdkManager into a static field. The page methods pass their arguments straight to
 * that navigator. resetPasswordByMobile builds a POST body and hands the reply to
 * ResetPasswordCallback. The constructor is private, so every instance method runs after
 * getInstance has tried to fill the navigator.
 */
package com.elvano.sdk.platform.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.common.color.ServerUrls;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.module.base.AccountNavigator;

public class AccountFacade {
	private static AccountFacade instance;

	/**
	 * Static and shared by all callers. It stays null until SdkManager returns a navigator, and
	 * the forwarding methods below use it without a null check.
	 */
	private static AccountNavigator sdkBaseInterface;

	private AccountFacade() {
	}

	/**
	 * Synchronized so that two threads cannot both see null and build separate instances. While
	 * the navigator is still null, each call asks SdkManager for it again.
	 */
	public static final synchronized AccountFacade getInstance() {
		if (instance == null) {
			instance = new AccountFacade();
		}

		if (sdkBaseInterface == null) {
			sdkBaseInterface = SdkManager.getInstance().getSdkBaseInterface();
		}

		return instance;
	}

	public void showLoginPage(Activity context, String loginFrom) {
		sdkBaseInterface.openUnbindPage(context, loginFrom);
	}

	public void showAccountPage(Activity context, String gameJson, String bannerInfo) {
		sdkBaseInterface.openForgotCaptcha(context, gameJson, bannerInfo);
	}

	/**
	 * Both username and mobile are filled from inputCode. The new_password field carries the MD5
	 * digest of gameJson, and thirdToken is sent as session_id.
	 */
	public void resetPasswordByMobile(final Activity activity, String inputCode, String gameJson, String mobileKey, String thirdToken,
									  boolean deletePlayerInfo) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("username", inputCode);
		params.addBodyParameter("mobile_code_key", mobileKey);
		params.addBodyParameter("mobile", inputCode);
		params.addBodyParameter("new_password", CryptUtils.getMD5(gameJson));
		params.addBodyParameter("session_id", thirdToken);
		params.addBodyParameter("version", "2.0");
		String channel = SdkConfigManager.getInstance().getGameConfig().getChannel();
		// channel_id is sent only when a channel is configured; a null or empty channel leaves the
		// field out.
		if (!TextUtils.isEmpty(channel)) {
			params.addBodyParameter("channel_id", channel);
		}
		// Runs after every field above has been added, so anything it appends goes into the same
		// request body.
		DeviceUtils.prepareParams(params);
		HttpSender sender = new HttpSender();
		// activity is passed twice, as the progress context and as the owner, together with the
		// deletePlayerInfo flag.
		sender.sendRequest(HttpRequest.HttpMethod.POST, ServerUrls.getSetNewPasswordUrl(), params, new ResetPasswordCallback(this, activity, activity,
				deletePlayerInfo));
	}

	public void showPhoneVerifyPage(Context context, String from0, String from1, String from2, String from3, String from4, boolean from5) {
		sdkBaseInterface.openForgotSetPassword(context, from0, from1, from2, from3, from4, from5);
	}

	public void showPasswordVerifyPage(Context context, String from0, String from1, boolean from2) {
		sdkBaseInterface.openForgotAccount(context, from0, from1, from2);
	}

	public String getSessionId() {
		return sdkBaseInterface.getPageKey();
	}

	public void showBindPage(Activity context, String loginFrom) {
		sdkBaseInterface.dialPhone(context, loginFrom);
	}
}
