/*
 * Handles the server reply to a fast login for a stored account, with the same branch order as the
 * automatic login reply: null, success, failure report, cd-key, deleted account, status 298,
 * server-chosen dialog, then a guest or non-guest fallback. Unlike that path, the branches other
 * than cd-key do not finish the owner screen themselves; dissmissDialog does it when the progress
 * dialog closes. showTip is carried to FastLoginRestoreCallback, which uses it to decide whether
 * to report an auto-login event.
 */
package com.elvano.sdk.platform.login;

import android.app.Activity;
import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.color.ServerUrls;
import com.elvano.sdk.platform.common.color.StatusConstants;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.AnalysisReporter2;
import com.elvano.sdk.platform.common.util.ClientMonitor;
import com.elvano.sdk.platform.common.util.ClientMonitorBean;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.entity.Session;
import com.elvano.sdk.platform.entity.SessionResponse;
import com.elvano.sdk.platform.entity.User;

class FastLoginCallback extends ProgressRequestCallback {
	final Context ownerContext;
	final LoginManager loginManager;
	/**
	 * Read only by FastLoginRestoreCallback; a value of 0 turns on its auto-login event.
	 */
	final int showTip;
	final Accounts accounts;
	final RequestParams params;
	final int mode;

	FastLoginCallback(LoginManager manager, Context context, String message, Context ownerContext, RequestParams params, Accounts accounts,
					  int mode, int showTip) {
		// The message is handed to the progress base class.
		super(context, message);
		this.loginManager = manager;
		this.ownerContext = ownerContext;
		this.params = params;
		this.accounts = accounts;
		this.mode = mode;
		this.showTip = showTip;
	}

	public void handleResponse(SessionResponse response) {
		super.onSuccess(response);
		// As in the automatic path, a null reply is reported here and then falls through to the
		// fallback at the end.
		if (response == null) {
			LoginEventReporter.getInstance().reportLoginResult(accounts, false, "response is null");
			ClientMonitorBean bean = new ClientMonitorBean();
			bean.setSubProfession("fast_login");
			bean.setExcType("server");
			bean.setExcReason("developer");
			bean.setExcCode("100076");
			bean.setExcTitle("自动登录接口调用崩溃");
			bean.setExcDesc("自动登录接口调用崩溃:【response is null】");
			bean.setExcDetail("失败详情：【response is null】,请求地址：【" + ServerUrls.getVerifyUrl() + params.toString() + "】");
			ClientMonitor.getInstance().reportLogin(ownerContext, bean);
		}
		if (response != null && response.isSuccess()) {
			Session session = response.getSession();

			// A false result shows the SelectModelNew page and ends the login.
			boolean flag = this.loginManager.updateStoredAccount(this.accounts.getUsername(), session, mode);
			if (!flag) {
				loginManager.showUrlPage(ownerContext, "com.elvano.sdk.platform.module.login.SelectModelNew");
				return;
			}

			AnnouncementManager.getInstance().checkNewNotice(ownerContext);
			NewNoticeManager.getInstance().start(ownerContext);

			loginManager.saveLoginFlag(ownerContext, true);
			// Uses the stored account's uuid, not the session's, and leaves realNameState
			// unchanged. The result is reported only after handleLoginSession has run.
			loginManager.reportAbnormal(loginManager.context, accounts.getUuid(), accounts.isGuest());
			String oldAccountId = SdkConfigManager.getInstance().getAccounts().getSessionId();
			loginManager.handleLoginSession(oldAccountId, session, accounts, loginManager.accountCallback, true, accounts.getUsername(),
					loginManager.TYPE_NORMAL);

			LoginEventReporter.getInstance().reportLoginResult(accounts, true, "");
			return;
		}

		// The failure is reported but the method does not return, so the checks below still apply.
		if (response != null && !response.isSuccess()) {
			LoginEventReporter.getInstance().reportLoginResult(accounts, false,
					"errorCode = " + response.getStatus() + ", errorMsg = " + response.getDesc());
			ClientMonitorBean bean = new ClientMonitorBean();
			bean.setSubProfession("fast_login");
			bean.setExcType("server");
			bean.setExcReason("developer");
			bean.setExcCode("100074");
			bean.setExcTitle("自动登录接口返回失败");
			bean.setExcDesc("自动登录接口返回失败:【" + response.toString() + "】");
			bean.setExcDetail("失败详情：【" + response.toString() + "】");
			bean.setExcThirdCode("" + response.getStatus());
			ClientMonitor.getInstance().reportLogin(ownerContext, bean);
		}
		// Only non-success replies get here. The update result is ignored, and any Activity owner
		// is finished directly.
		if (response != null && response.isCdKey()) {
			loginManager.updateStoredAccount(accounts.getUsername(), response.getSession(), mode);
			loginManager.saveLoginFlag(ownerContext, true);
			loginManager.startLogin(loginManager.context);
			if (ownerContext instanceof Activity) {
				((Activity) ownerContext).finish();
			}
			return;
		}

		if (response != null && response.isAccountDelete()) {
			String restoreToken = response.getSession().getRestoreToken();
			String endTime = response.getSession().getEndTime();
			// FastLoginRestoreCallback completes the login once restoration succeeds.
			loginManager.restoreAccount(ownerContext, restoreToken, endTime, new FastLoginRestoreCallback(this));
			return;
		}
		if (response != null) {
			int status = response.getStatus();
			// the stored account was rejected: drop it and show the account view
			if (status == 298) {
				// Deletes the stored account and clears it from the config before opening the
				// account view. Exceptions are printed, and the method returns.
				try {
					loginManager.db.delete(accounts);
					SdkConfigManager.getInstance().setAccounts(null);
					ToastUtils.showToast(ownerContext, response.getDesc());
					loginManager.showAccountView(ownerContext, null);
				} catch (Exception meg) {
					meg.printStackTrace();
				}
				return;
			}
		}
		if (response != null && response.getSession() != null) {
			int action = response.getSession().getAction();
			boolean isGuest = accounts.isGuest();
			if (loginManager.showLoginDialog(ownerContext, action, isGuest)) {
				return;
			}
		}

		// Guests retry with the stored password. Everyone else sees a toast and the account view;
		// status 18 uses a fixed message and an event tagged 3.
		if (accounts.isGuest()) {
			// 记住密码自动登录
			LoginEventReporter.getInstance().reportNormalLogin("Guest");
			loginManager.loginWithPassword(ownerContext, new User(accounts.getUsername(), accounts.getPassword()), loginManager.accountCallback);

			AnalysisReporter2.reportEventWithCodeDesc(ownerContext, "YZSDK_LoginFailed", "登录失败", response != null ? response.getStatus() : -1,
					response != null ? response.getDesc() : "null", 1);
		} else {
			if (response != null && response.getStatus() == 18) {
				ToastUtils.showToast(ownerContext, "登录状态已过期，请重新登录账号");
				loginManager.showAccountView(ownerContext, null);

				AnalysisReporter2.reportEventWithCodeDesc(ownerContext, "YZSDK_LoginFailed", "登录失败", response.getStatus(),
						response.getDesc(), 3);
			} else {
				ToastUtils.showToast(ownerContext, response != null ? response.getDesc() : "登录失败");
				loginManager.showAccountView(ownerContext, null);
			}
		}
	}

	@Override
	public void dissmissDialog() {
		// Each time the progress dialog is dismissed, an SdkActivity owner is finished. The reply
		// branches other than cd-key do not finish it themselves.
		super.dissmissDialog();
		if (ownerContext instanceof SdkActivity) {
			((Activity) ownerContext).finish();
		}
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		super.onFailure(exception, msg);

		// Every transport failure goes through rate-limit handling and notifies the account
		// callback. It also logs a failure event with code 0 before the monitor record.
		loginManager.handleRateLimit(ownerContext, exception.getMessage(), exception.getExceptionCode());

		if (loginManager.accountCallback != null) {
			this.loginManager.accountCallback.onLoginFailed(StatusConstants.stateError, DeviceUtils.getErrorMessage(exception));
		}
		AnalysisReporter2.reportEventWithCodeDesc(ownerContext, "YZSDK_LoginFailed", "登录失败", 0, "网络连接失败", 1);

		ClientMonitorBean bean = new ClientMonitorBean();
		bean.setSubProfession("fast_login");
		bean.setExcType("server");
		bean.setExcReason("developer");
		bean.setExcCode("100075");
		bean.setExcTitle("自动登录接口请求失败");
		bean.setExcDesc("自动登录接口请求失败:【" + msg + "】");
		bean.setExcThirdCode("" + exception.getExceptionCode());
		bean.setExcDetail("失败详情：【" + msg + "】,请求地址：【" + ServerUrls.getVerifyUrl() + params.toString() + "】");
		ClientMonitor.getInstance().reportLogin(ownerContext, bean);
	}

	@Override
	public void onSuccess(Object result) {
		// Casts the raw result; a null result goes to the null branch.
		handleResponse((SessionResponse) result);
	}
}
