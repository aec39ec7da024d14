/*
 * One polling tick, run on the Timer's background thread. It sends a signed POST for the signed-in
 * account's messages and hands the response to NoticeRequestCallback.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;

import com.elvano.analysis.AnalysisLog;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.common.color.ServerUrls;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.entity.Accounts;

import java.util.TimerTask;

class NoticeTimerTask extends TimerTask {

	final NewNoticeManager manager;
	final String deviceId;
	final Context context;

	NoticeTimerTask(NewNoticeManager manager, String deviceId, Context context) {
		this.manager = manager;
		this.deviceId = deviceId;
		this.context = context;
	}

	@Override
	public void run() {
		AnalysisLog.i(NewNoticeManager.TAG, "time was refused");
		RequestParams params = new RequestParams();
		GameConfig config = SdkConfigManager.getInstance().getGameConfig();
		Accounts account = SdkConfigManager.getInstance().getAccounts();
		// With no game config or no signed-in account the tick is skipped silently, and the timer
		// keeps firing on schedule.
		if (config == null) {
			return;
		}
		if (account == null){
			return;
		}
		params.addBodyParameter("sessionId", account.getSessionId());
		params.addBodyParameter("device_id", deviceId);
		params.addBodyParameter("os", DeviceUtils.getOsName());
		// Signing happens after sessionId, device_id and os are added, so those parameters are
		// covered. The account's session key is used.
		DeviceUtils.signParams(params, account.getSessionKey());
		Logger.debug("NewNoticeManager params: " + params);
		HttpSender sender = new HttpSender();
		sender.sendRequest(HttpRequest.HttpMethod.POST, ServerUrls.getMessageUrl(),
				params, new NoticeRequestCallback(this));
	}
}
