/*
 * Runs the login-method screen that shows the most recent saved account. The constructor builds
 * the view for the login type from the intent and wires its listeners. It reads the newest
 * matching row from the local yzsdk.db database, then clears the saved login flag and the
 * new-notice flag. onResume first syncs accounts and refreshes the view's list, then repeats the
 * same query, so the shown account follows any change made while the screen was hidden.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.ChangeListener;
import com.elvano.sdk.platform.callback.DeleteFillListener;
import com.elvano.sdk.platform.callback.OtherLoginListener;
import com.elvano.sdk.platform.common.util.AccountDbSync;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.login.AnnouncementManager;
import com.elvano.sdk.platform.login.LoginManager;
import com.elvano.sdk.platform.login.SdkActivityStack;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.login.view.contract.AccountSwitchView;

/**
 * 登录方式
 */
public class ChangeModel extends BaseModel2 {

	private ChangeListener changeListener = new ChangeRetryLoginListener(this);
	private OtherLoginListener otherLoginListener = new ChangeOtherLoginListener(this);
	private DeleteFillListener deleteFillListener = new ChangeDeleteListener(this);

	int loginType;

	private AccountSwitchView changeView;

	public ChangeModel(SdkActivity activity, Intent intent) {
		super();
		SdkActivityStack.getInstance().push(ChangeModel.class.getName());
		this.activity = activity;

		// Defaults to 0 when the launching intent has no inner_real_type extra.
		loginType = intent.getIntExtra("inner_real_type", 0);

		this.changeView = ViewFactory.getInstance().createLoginButtonView(activity, loginType);
		this.activity.setContentView((View) this.changeView);
		this.changeView.setOnMoreClickListener(new HistoryCloseClickListener(this));
		this.changeView.setChangeListener(this.changeListener);
		this.changeView.setOtherLoginListener(this.otherLoginListener);
		this.changeView.setDeleteFillListener(this.deleteFillListener);
		try {
			DbUtils db = DbUtils.create(this.activity, "yzsdk.db");
			// Rows whose type equals 11 are excluded, and the rest are ordered on login_time with
			// the flag set to true. findFirst takes the first row in that ordering, or gives null
			// when nothing matches, in which case the view keeps its previous account.
			Accounts accounts = db.findFirst(Selector.from(Accounts.class).where("type", "<>", 11).orderBy("login_time", true));
			if (accounts != null) {
				this.changeView.setAccounts(accounts);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		LoginManager.getInstance().saveLoginFlag(activity, false);
		AnnouncementManager.getInstance().setHasNewNotice(false);
	}

	@Override
	public void onResume() {
		// The sync runs before the refresh and the query, so both see the updated accounts table.
		AccountDbSync.getInstance().syncAccounts(activity);
		this.changeView.refreshAccounts();
		try {
			DbUtils db = DbUtils.create(this.activity, "yzsdk.db");
			Accounts accounts = db.findFirst(Selector.from(Accounts.class).where("type", "<>", 11).orderBy("login_time", true));
			if (accounts != null) {
				this.changeView.setAccounts(accounts);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}
