/*
 * Finishes a fast login after a deleted account has been restored, using the fields of the
 * FastLoginCallback that began the restore. First it runs the same store, notice, flag and session
 * steps as that callback's success branch. It may then report an auto-login event, with the event
 * chosen by the stored account's type.
 */
package com.elvano.sdk.platform.login;

import com.elvano.sdk.platform.callback.AccountRestoreCallback;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.entity.Session;

class FastLoginRestoreCallback implements AccountRestoreCallback {
	final FastLoginCallback parent;

	FastLoginRestoreCallback(FastLoginCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(Session session) {
		// A false result shows the SelectModelNew page and skips every later step, including the
		// event.
		if (!this.parent.loginManager.updateStoredAccount(this.parent.accounts.getUsername(), session, this.parent.mode)) {
			this.parent.loginManager.showUrlPage(this.parent.ownerContext, "com.elvano.sdk.platform.module.login.SelectModelNew");
			return;
		}

		AnnouncementManager.getInstance().checkNewNotice(parent.ownerContext);
		NewNoticeManager.getInstance().start(parent.ownerContext);

		this.parent.loginManager.saveLoginFlag(this.parent.ownerContext, true);
		// Uses the stored account's uuid, matching the parent's success branch.
		this.parent.loginManager.reportAbnormal(this.parent.loginManager.context, this.parent.accounts.getUuid(), this.parent.accounts
				.isGuest());
		String oldAccountId = SdkConfigManager.getInstance().getAccounts().getSessionId();

		LoginManager loginManager = this.parent.loginManager;
		loginManager.handleLoginSession(oldAccountId, session, this.parent.accounts, loginManager.accountCallback, true,
				this.parent.accounts.getUsername(), loginManager.TYPE_NORMAL);
		LoginEventReporter.getInstance().reportLoginResult(this.parent.accounts, true, "");
		// An event is reported only when showTip is 0. Types 1 and 10 share one label, while 11, 6
		// and 2 each get their own. For example, type 11 sends loginType autosnc, and type 10
		// sends automobile.
		if (this.parent.showTip == 0) {
			int type = parent.accounts.getType();
			String content = null;
			String loginType = null;
			if (type == 1) {
				content = "自动手机账号登录";
				loginType = "automobile";
			} else if (type == 10) {
				content = "自动手机账号登录";
				loginType = "automobile";
			} else if (type == 11) {
				content = "自动第三方账号登录";
				loginType = "autosnc";
			} else if (type == 6) {
				content = "自动游客登录";
				loginType = "autoguest";
			} else if (type == 2) {
				content = "自动示例账号登录";
				loginType = "autoyzlogin";
			} else {
				// Any other type returns without reporting an event.
				return;
			}
			EventReporter.reportAutoLogin(this.parent.loginManager.context, content, loginType);
		}
	}
}
