/*
 * Handles the server reply to an automatic login for a stored account. handleResponse checks the
 * reply in a fixed order: null, success, failure report, cd-key, deleted account, status 298,
 * server-chosen dialog, then a guest or non-guest fallback. The first branch that returns decides
 * the outcome. Each branch works through the LoginManager's package fields (db, context,
 * accountCallback, realNameState). Most branches finish the owner screen only when it is an
 * SdkActivity. Transport errors go to onFailure, which handles rate limits, tells the account
 * callback and logs a monitor record.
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
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.entity.Session;
import com.elvano.sdk.platform.entity.SessionResponse;
import com.elvano.sdk.platform.entity.User;

class AutoLoginCallback extends ProgressRequestCallback {
	/**
	 * The screen that branches finish and that toasts and pages use; the base class gets its own
	 * context.
	 */
	final Context ownerContext;
	final LoginManager loginManager;
	final Accounts accounts;
	/**
	 * Used only to append to the request address in monitor reports.
	 */
	final RequestParams params;
	/**
	 * Passed unchanged to updateStoredAccount and, through the restore callback, again after a
	 * restore.
	 */
	final int mode;

	AutoLoginCallback(LoginManager manager, Context context, Context ownerContext, Accounts accounts, RequestParams params, int mode) {
		super(context);
		this.loginManager = manager;
		this.ownerContext = ownerContext;
		this.accounts = accounts;
		this.params = params;
		this.mode = mode;
	}

	public void handleResponse(SessionResponse response) {
		// The base class handles the reply before any branch is chosen, including a null reply.
		super.onSuccess(response);
		// A null reply is only reported here. It does not return, so it falls through to the guest
		// or generic fallback at the end.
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

			// A false result abandons the login and shows the SelectModelNew page instead.
			boolean flag = this.loginManager.updateStoredAccount(this.accounts.getUsername(), session, mode);
			if (!flag) {
				loginManager.showUrlPage(ownerContext, "com.elvano.sdk.platform.module.login.SelectModelNew");
				if (ownerContext instanceof SdkActivity) {
					((Activity) ownerContext).finish();
				}
				return;
			}
			// Only an SdkActivity owner is finished, here and in most later branches; other
			// contexts stay open.
			if (ownerContext instanceof SdkActivity) {
				((Activity) ownerContext).finish();
			}
			AnnouncementManager.getInstance().checkNewNotice(ownerContext);
			NewNoticeManager.getInstance().start(ownerContext);

			loginManager.saveLoginFlag(this.ownerContext, true);
			loginManager.reportAbnormal(loginManager.context, session.getUuid(), accounts.isGuest());
			// Read from the config before handleLoginSession runs, and passed as its first
			// argument.
			String oldAccountId = SdkConfigManager.getInstance().getAccounts().getSessionId();
			loginManager.realNameState = 0;

			LoginEventReporter.getInstance().reportLoginResult(accounts, true, "");
			loginManager.handleLoginSession(oldAccountId, session, accounts, loginManager.accountCallback, true, accounts.getUsername(),
					loginManager.TYPE_NORMAL);
			return;
		}

		// Reports the failure but does not return, so a failed reply still goes on to the cd-key,
		// deleted-account and status checks below.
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

		// Only non-success replies reach this check. The result of updateStoredAccount is ignored
		// and login restarts through startLogin. Unlike the other branches, any Activity owner is
		// finished here.
		if (response != null && response.isCdKey()) {
			loginManager.updateStoredAccount(accounts.getUsername(), response.getSession(), mode);
			loginManager.saveLoginFlag(ownerContext, true);
			loginManager.startLogin(loginManager.context);
			if (ownerContext instanceof Activity) {
				((Activity) ownerContext).finish();
			}
			return;
		}

		// The session's restore token and end time go to restoreAccount. If restoration succeeds,
		// AutoLoginRestoreCallback completes the login.
		if (response != null && response.isAccountDelete()) {
			String restoreToken = response.getSession().getRestoreToken();
			String endTime = response.getSession().getEndTime();
			loginManager.restoreAccount(ownerContext, restoreToken, endTime, new AutoLoginRestoreCallback(this));
			if (ownerContext instanceof SdkActivity) {
				((Activity) ownerContext).finish();
			}
			return;
		}

		if (response != null) {
			int status = response.getStatus();
			// the stored account was rejected: drop it and show the account view
			if (status == 298) {
				// The stored account is deleted and cleared from the config before the account
				// view opens. An exception anywhere in this block is printed, and the method still
				// returns.
				try {
					loginManager.db.delete(accounts);
					SdkConfigManager.getInstance().setAccounts(null);
					ToastUtils.showToast(ownerContext, response.getDesc());
					loginManager.showAccountView(ownerContext, null);
					if (ownerContext instanceof SdkActivity) {
						((Activity) ownerContext).finish();
					}
				} catch (Exception meg) {
					meg.printStackTrace();
				}
				return;
			}
		}

		if (response != null && response.getSession() != null) {
			int action = response.getSession().getAction();
			boolean isGuest = accounts.isGuest();
			// If the dialog for the session's action is shown, the fallback below is skipped.
			if (loginManager.showLoginDialog(ownerContext, action, isGuest)) {
				if (ownerContext instanceof SdkActivity) {
					((Activity) ownerContext).finish();
				}
				return;
			}
		}

		// Guests log in again with the stored username and password. When the reply was null, the
		// failure event carries -1 and "null", tagged 1.
		if (this.accounts.isGuest()) {
			// 记住密码自动登录
			LoginEventReporter.getInstance().reportNormalLogin("Guest");
			loginManager.loginWithPassword(ownerContext, new User(accounts.getUsername(), accounts.getPassword()), loginManager.accountCallback);

			AnalysisReporter2.reportEventWithCodeDesc(ownerContext, "YZSDK_LoginFailed", "登录失败", response != null ? response.getStatus() : -1,
					response != null ? response.getDesc() : "null", 1);

			return;
		} else {
			// Status 18 gets a fixed toast and a failure event tagged 3. Any other status, or a
			// null reply, shows the server description or a default text and reports no event.
			if (response != null && response.getStatus() == 18) {
				ToastUtils.showToast(ownerContext, "登录状态已过期，请重新登录账号");
				loginManager.showAccountView(ownerContext, null);
				if (ownerContext instanceof SdkActivity) {
					((Activity) ownerContext).finish();
				}

				AnalysisReporter2.reportEventWithCodeDesc(ownerContext, "YZSDK_LoginFailed", "登录失败", response.getStatus(),
						response.getDesc(), 3);
			} else {
				ToastUtils.showToast(ownerContext, response != null ? response.getDesc() : "登录失败");
				loginManager.showAccountView(ownerContext, null);
				if (ownerContext instanceof SdkActivity) {
					((Activity) ownerContext).finish();
				}
			}
		}
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		super.onFailure(exception, msg);

		// Rate limiting is checked only when an exception exists; the account callback and the
		// monitor report run either way.
		if (exception != null) {
			loginManager.handleRateLimit(ownerContext, exception.getMessage(), exception.getExceptionCode());
		}

		if (this.loginManager.accountCallback != null) {
			this.loginManager.accountCallback.onLoginFailed(StatusConstants.stateError, DeviceUtils.getErrorMessage(exception));
		}

		LoginEventReporter.getInstance().reportLoginResult(accounts, false,
				"errorCode = " + (exception != null ? exception.getExceptionCode() : null) + ", errorMsg = " + msg);

		if (exception != null) {
			MonitorReporter.getInstance().reportErrorCode("AutoLoginFailed", "自动登录失败", exception.getExceptionCode(), msg);
		}
		ClientMonitorBean bean = new ClientMonitorBean();
		bean.setSubProfession("fast_login");
		bean.setExcType("server");
		bean.setExcReason("developer");
		bean.setExcCode("100075");
		bean.setExcTitle("自动登录接口请求失败");
		bean.setExcDesc("自动登录接口请求失败:【" + msg + "】");
		// When there is no exception, the third code is empty.
		bean.setExcThirdCode("" + (exception != null ? exception.getExceptionCode() : ""));
		bean.setExcDetail("失败详情：【" + msg + "】,请求地址：【" + ServerUrls.getVerifyUrl() + params.toString() + "】");
		ClientMonitor.getInstance().reportLogin(ownerContext, bean);
	}

	@Override
	public void onSuccess(Object result) {
		// A null result is passed through to the null branch; a result of any other type fails the
		// cast.
		handleResponse((SessionResponse) result);
	}
}
