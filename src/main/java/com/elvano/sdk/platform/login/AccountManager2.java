/*
 * Sets up the SDK's local account store and starts the remote config request. initAccounts opens
 * the yzsdk.db database, copies rows from the legacy Account table into the Accounts table, and
 * then calls AccountDbSync. init records the caller's context, turns on reporting and monitoring,
 * and posts the config request. Its reply goes to one of two handlers that each receive this
 * manager. getContext returns whatever context init last stored, or null before init has run.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;

import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.callback.InitCallback;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.color.ServerUrls;
import com.elvano.sdk.platform.common.util.AccountDbSync;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.common.util.PreferenceHelper;
import com.elvano.sdk.platform.entity.Account;
import com.elvano.sdk.platform.entity.Accounts;

import java.util.List;

public final class AccountManager2 {

    private Context appContext;
    boolean initialized;

    private AccountManager2() {
    }

    private static AccountManager2 instance;

    public static synchronized AccountManager2 getInstance() {
        // Lazily creates the single instance; the method is synchronized so two threads calling at
        // once cannot each create one.
        return instance == null ? (instance = new AccountManager2()) : instance;
    }

    /**
     * The sync call starts only after the migration step has finished, so any legacy rows have
     * already been copied by then.
     */
    final void initAccounts(Context opt) {
        DbUtils mDb = openDb(opt);
        migrateLegacyAccounts(opt, mDb);
        AccountDbSync.getInstance().syncAccounts(opt);
    }

    // Copies the old account table into the accounts table once, then drops the old table once every row is saved
    private void migrateLegacyAccounts(Context opt, DbUtils mDb) {

        List mLegacyAccounts = null;
        long mNewAccountCount;
        boolean mAllSaved = true;

        try {
            mLegacyAccounts = mDb.findAll(Selector.from(Account.class).orderBy("login_time", true));
            // If this count query throws after the legacy rows were read, the count falls back to
            // zero and the migration below still runs.
            mNewAccountCount = mDb.count(Selector.from(Accounts.class));
        } catch (DbException e) {
            e.printStackTrace();
            mNewAccountCount = 0L;
        }

        // Migrates only when legacy rows exist and the new table is empty; once any Accounts row
        // exists, this whole block is skipped on later calls.
        if (mLegacyAccounts != null && mLegacyAccounts.size() > 0
                && mNewAccountCount < 1) {
            for (int i = 0; i < mLegacyAccounts.size(); i++) {
                Account mLegacy = (Account) mLegacyAccounts.get(i);

                // Only the first row in login_time order receives the session id, key, token and
                // sequence kept in default preferences, with the sequence raised by one (a stored
                // 7 becomes 8). The preferences are cleared right after, so later rows in the loop
                // cannot receive them.
                if (i == 0) {
                    mLegacy.setSessionId(PreferenceHelper.getStringDefault(opt, "sessionId"));
                    mLegacy.setSessionKey(PreferenceHelper.getStringDefault(opt, "sessionKey"));
                    mLegacy.setSequence(PreferenceHelper.getIntDefault(opt, "sequence") + 1);
                    mLegacy.setToken(PreferenceHelper.getStringDefault(opt, "token"));
                    PreferenceHelper.clearNormalPrefs(opt);
                }

                Accounts mNew = new Accounts();
                mNew.setGuest(mLegacy.isGuest());
                mNew.setUsername(mLegacy.getUsername());
                mNew.setPassword(mLegacy.getPassword());
                mNew.setUuid(mLegacy.getUuid());
                mNew.setType(mLegacy.isGuest() ? 6 : 2);
                mNew.setSessionId(mLegacy.getSessionId());
                mNew.setSessionKey(mLegacy.getSessionKey());
                mNew.setToken(mLegacy.getToken());
                mNew.setSequence(mLegacy.getSequence());
                mNew.setLoginTime(mLegacy.getLoginTime());
                try {
                    mDb.saveOrUpdate(mNew);
                } catch (DbException e) {
                    e.printStackTrace();
                    // A failed save is remembered, so the legacy table is kept instead of dropped.
                    mAllSaved = false;
                }
            }

            if (mAllSaved) {
                try {
                    mDb.dropTable(Account.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private DbUtils openDb(Context ctx) {
        // Each call creates a handle for yzsdk.db from the application context; this is the same
        // file that BindManager opens.
        return DbUtils.create(
                ctx.getApplicationContext(),
                "yzsdk.db");
    }

    private void requestConfig(Context context, final InitCallback callback) {

        RequestParams params = new RequestParams();
        params.addBodyParameter("version", "v4");
        params.addBodyParameter("os_type", "Android");
        DeviceUtils.addCommonParams(params);

        String url = ServerUrls.getConfigUrl();
        Logger.debug("result " + url + params);

        // The game config's init loading flag picks which of two response handlers takes the
        // reply; both get this manager, the context twice and the caller's callback.
        if (SdkConfigManager.getInstance().getGameConfig().isInitLoadingFlag()) {
            new HttpSender().sendRequest(HttpRequest.HttpMethod.POST, url, params, new InitConfigProgressCallback(this, context, context, callback));
        } else {
            new HttpSender().sendRequest(HttpRequest.HttpMethod.POST, url, params, new InitConfigRequestCallback(this, context, context, callback));
        }
    }

    public void init(Context context, final InitCallback callback) {
        // Stores the given context as it is, not its application context; getContext hands back
        // this value.
        this.appContext = context;

        AnalysisReporter.getInstance().checkReportEnabled();
        MonitorReporter.getInstance().init(context);
        // The config request goes out last, after reporting and monitoring are set up.
        requestConfig(context, callback);
    }

    public Context getContext() {
        return appContext;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
