/*
 * Copies accounts from the shared external-storage account file into this app's local database,
 * then refreshes the current session account from that database. syncAccounts opens the database
 * lazily through ensureDb. It returns early unless AccountSdCache reports that the file changed
 * since the last recorded time. It records the new time only when the merge finishes without a
 * DbException. An empty database takes the file list as it is; a database that already holds
 * accounts reconciles guests and named accounts one at a time.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;

import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.entity.Accounts;

import java.util.List;

public class AccountDbSync {
	private static final String DB_NAME = "yzsdk.db";
	public static final AccountDbSync getInstance() {
		return InstanceHolder.INSTANCE;
	}

	private DbUtils dbUtils;
	
	/**
	 * Builds the database from the application context, so the singleton does not hold the
	 * caller's context; returns false only for a null context.
	 */
	private boolean ensureDb(Context context) {
		if (context == null) {
			return false;
		}
		if (dbUtils == null) {
			dbUtils = DbUtils.create(context.getApplicationContext(),DB_NAME);
		}
		return true;
	}

	public void syncAccounts(Context context) {
		if (!ensureDb(context)) {
			return;
		}
		 if (!AccountSdCache.hasSdUpdate(context)) {
		    return;
		}
		List<Accounts> accountsList = AccountSdCache.getAllAccounts(context);
		if (accountsList == null || accountsList.isEmpty()) {
			return;
		}
		try {
			// Counts stored accounts whose type isn't 11; zero means there is nothing local to
			// merge with, so the whole file list is saved.
			long result = dbUtils.count(Selector.from(Accounts.class)
					.where("type", "<>", 11));
			if (result <= 0) {
				// When the per-package guest file yields an account, the first guest in the shared
				// list is dropped; break ends the loop right after the removal, so the iterator is
				// never advanced over the changed list.
				if (AccountSdCache.getAccount(context) != null) {
					// 存在独立游客时，移除列表中的第一个游客
					for (Accounts account : accountsList) {
						if (account.isGuest()) {
							accountsList.remove(account);
							break;
						}
					}
				}
				dbUtils.saveOrUpdateAll(accountsList);
			} else {
				Logger.debug("result 该app有" + result + "个账号信息");

				// Looks for a local guest row, then falls back to the per-package guest file; if
				// either exists, guests from the shared list are skipped below.
				Accounts indepDbGuestAccount = dbUtils.findFirst(Selector
						.from(Accounts.class).where("is_guest", "=", true));
				if (indepDbGuestAccount == null) {
					Logger.debug("result 该app无游客");
					indepDbGuestAccount = AccountSdCache.getAccount(context);
					if (indepDbGuestAccount != null) {
						Logger.debug("result 该app有独立游客");
					}
				}
				for (Accounts account : accountsList) {
					if (account.isGuest()) {
						if (indepDbGuestAccount != null) {
							//不用处理
							continue;
						}
					} else {
						if (indepDbGuestAccount != null) {
							// 共享游客uid,另一app升级了 删除游客
							if (account.getUuid().equals(
									indepDbGuestAccount.getUuid())) {
								Logger.debug("result 其他app升级了共享游客，该app需要把游客转换成普通账号");
								dbUtils.delete(indepDbGuestAccount);
							}
						}

						// A named account already stored under the same username keeps its local
						// row and takes only the shared session id and key; an unknown username
						// falls through and is saved whole.
						Accounts normalAccount = dbUtils.findFirst(Selector
								.from(Accounts.class).where("username", "=",
										account.getUsername()));
						if (normalAccount != null) {
							// 站内账号存在，只刷新session
							normalAccount.setSessionId(account.getSessionId());
							normalAccount
									.setSessionKey(account.getSessionKey());
							dbUtils.saveOrUpdate(normalAccount);
							continue;
						}
					}
					dbUtils.saveOrUpdate(account);
				}
			}
			// Reached only when no DbException was thrown, so a failed merge is tried again on the
			// next call.
			AccountSdCache.updateSdTime(context);

		} catch (DbException e) {
			e.printStackTrace();
		}

		//同步当前帐号信息
		Accounts currentAccounts = SdkConfigManager.getInstance().getAccounts();
		if(currentAccounts != null){
			try {
				// Swaps the in-memory current account for the stored row with the same uuid, so it
				// carries any refreshed session; this also runs after a failed merge, but not
				// after the early returns.
				Accounts account = dbUtils.findFirst(Selector
						.from(Accounts.class).where("uuid", "=",
								currentAccounts.getUuid()));
				if (account != null) {
					SdkConfigManager.getInstance().setAccounts(account);
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	private static class InstanceHolder {
		private static final AccountDbSync INSTANCE = new AccountDbSync();
	}

}
