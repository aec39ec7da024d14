/*
 * Finishes an automatic login after a deleted account has been restored, using the fields of the
 * AutoLoginCallback that started the restore. It repeats that callback's success steps: store the
 * session, start notices, save the login flag, report, reset realNameState and hand the session to
 * handleLoginSession. The login result is reported last, after the session is handled.
 */
package com.elvano.sdk.platform.login;

import com.elvano.sdk.platform.callback.AccountRestoreCallback;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.entity.Session;

class AutoLoginRestoreCallback implements AccountRestoreCallback {
	final AutoLoginCallback parent;

	AutoLoginRestoreCallback(AutoLoginCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(Session session) {
		// A false result shows the SelectModelNew page and stops. The owner screen is not finished
		// here, because the parent already finished an SdkActivity owner before starting the
		// restore.
		if (!this.parent.loginManager.updateStoredAccount(this.parent.accounts.getUsername(), session, this.parent.mode)) {
			this.parent.loginManager.showUrlPage(this.parent.ownerContext, "com.elvano.sdk.platform.module.login.SelectModelNew");
			return;
		}
		AnnouncementManager.getInstance().checkNewNotice(parent.ownerContext);
		NewNoticeManager.getInstance().start(parent.ownerContext);

		this.parent.loginManager.saveLoginFlag(this.parent.ownerContext, true);
		// Reports the uuid of the restored session, as the parent's success branch does.
		this.parent.loginManager.reportAbnormal(this.parent.loginManager.context, session.getUuid(), this.parent.accounts.isGuest());
		String oldAccountId = SdkConfigManager.getInstance().getAccounts().getSessionId();

		this.parent.loginManager.realNameState = 0;
		LoginManager loginManager = this.parent.loginManager;
		loginManager.handleLoginSession(oldAccountId, session, this.parent.accounts, loginManager.accountCallback, true,
				this.parent.accounts.getUsername(), loginManager.TYPE_NORMAL);

		LoginEventReporter.getInstance().reportLoginResult(this.parent.accounts, true, "");
	}
}
