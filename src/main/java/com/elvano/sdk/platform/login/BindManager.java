/*
 * Drives phone binding, phone change and guest-to-account upgrade for the current account held by
 * SdkConfigManager. bindWithMode stores the caller's BindCallback and calls startUpgrade.
 * startUpgrade sends guests straight to the bind screen and checks other accounts on the server,
 * where BindCheckCallback chooses between SMS verification and rebinding. bindMobile, verifyMobile
 * and upgradeAccount post requests built from the stored sequence plus one and hand the replies to
 * their own callback classes. Screens open through the static AccountNavigator fetched in
 * getInstance, and dbUtils is created lazily by initDb.
 */
package com.elvano.sdk.platform.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.callback.BindCallback;
import com.elvano.sdk.platform.callback.BindInfo;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.color.ServerUrls;
import com.elvano.sdk.platform.common.util.AccountSdCache;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.common.util.PreferenceHelper;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.module.base.AccountNavigator;

/**
 * 绑定管理类
 */
public final class BindManager {

    private static BindManager instance;
    /**
     * Static and fetched again from SdkManager on each getInstance call while still null, so it
     * stays unset until SdkManager can supply it.
     */
    private static AccountNavigator sdkInterface;
    private DbUtils dbUtils;
    /**
     * Package-private so BindCheckCallback can report a missing account to the caller that
     * bindWithMode registered.
     */
    BindCallback bindCallback;

    private BindManager() {
    }

    public static synchronized BindManager getInstance() {
        if (instance == null) {
            instance = new BindManager();
        }

        if (sdkInterface == null) {
            sdkInterface = SdkManager.getInstance().getSdkBaseInterface();
        }

        return instance;
    }


    /**
     * Rewrites the in-memory current account in place: the oldUsername argument becomes its
     * username, the password is stored as its MD5, and the guest, sequence and type values are
     * replaced. The database row is found by the username the account had before this call, and
     * its id is copied so that update writes that row. The SD cache is cleared, then given this
     * account under the previous name. Example: current name g1, argument alice, so the row with
     * username g1 is updated and g1 is returned. Needs dbUtils from an earlier initDb call.
     */
    String saveAccount(Context context, String oldUsername, String password,
                               int sequence, int type) {

        Accounts mAccount = SdkConfigManager.getInstance().getAccounts();
        String retName = mAccount.getUsername();
        mAccount.setUsername(oldUsername);
        mAccount.setPassword(CryptUtils.getMD5(password));
        mAccount.setGuest(false);
        mAccount.setSequence(sequence);
        mAccount.setType(type);

        try {
            Accounts account = (Accounts) dbUtils.findFirst(Selector.from(Accounts.class)
                    .where("username", "=", retName));
            if (account != null) {
                mAccount.setId(account.getId());
            }
            AccountSdCache.clearCache(context);
            AccountSdCache.replaceAccount(context, retName, mAccount);
            dbUtils.update(mAccount);

        } catch (DbException e) {
            e.printStackTrace();
        }

        return retName;
    }

    private void initDb(Context context) {
        // Creates the handle only once per instance, from the application context and the same
        // yzsdk.db file that AccountManager2 uses.
        if (dbUtils == null) {
            dbUtils = DbUtils
                    .create(context.getApplicationContext(), "yzsdk.db");
        }
    }

    public void bindMobile(final Activity context, final String oldNumber, String code) {

        initDb(context);

        Accounts mAccount = SdkConfigManager.getInstance().getAccounts();
        // The request carries the next sequence (a stored 4 sends 5); the stored value is not
        // changed here, and the same number goes to BindMobileCallback.
        final int sequence = mAccount.getSequence() + 1;

        RequestParams params = new RequestParams();
        params.addBodyParameter("mobile", oldNumber);
        params.addBodyParameter("uuid", mAccount.getUuid());
        params.addBodyParameter("sessionId", mAccount.getSessionId());
        params.addBodyParameter("sequence", String.valueOf(sequence));
        params.addBodyParameter("mobile_code_key", code);

        String channel = SdkConfigManager.getInstance().getGameConfig().getChannel();
        if (!TextUtils.isEmpty(channel)) {
            params.addBodyParameter("channel_id", channel);
        }

        // The signature step runs after every body parameter, including the optional channel_id,
        // has been added, and uses the account's session key.
        DeviceUtils.addSignature(params, mAccount.getSessionKey());

        String url = ServerUrls.getBindMobileUrl();
        Logger.error("bind url == " + url);

        new HttpSender().sendRequest(HttpRequest.HttpMethod.POST, url, params, new BindMobileCallback(this, context, context, oldNumber, sequence, mAccount));
    }

    public void verifyMobile(final Activity context, final String number, String code, String key) {

        initDb(context);

        Accounts mAccount = SdkConfigManager.getInstance().getAccounts();
        // This sequence is not sent in the request; it is only passed to ChangePhoneCallback. The
        // request uses the common device parameters rather than a session-key signature.
        final int sequence = mAccount.getSequence() + 1;

        RequestParams params = new RequestParams();
        params.addBodyParameter("mobile", number);
        params.addBodyParameter("uuid", mAccount.getUuid());
        params.addBodyParameter("sessionId", mAccount.getSessionId());
        params.addBodyParameter("mobile_code_key", key);
        params.addBodyParameter("code", code);

        String channel = SdkConfigManager.getInstance().getGameConfig().getChannel();
        if (!TextUtils.isEmpty(channel)) {
            params.addBodyParameter("channel_id", channel);
        }

        DeviceUtils.addCommonParams(params);
        new HttpSender().sendRequest(HttpRequest.HttpMethod.POST, ServerUrls.getChangeMobileUrl(), params, new ChangePhoneCallback(this, context, context, number, sequence));

    }


    public void delegateVerify(Activity context, String oldNumber, String code, String name, int smsId) {

        sdkInterface.openUpgradeCaptcha(context, oldNumber, code, name, smsId);
    }

    public void startUpgrade(Context context, int mode) {
        //设置升级方式
        upgradeMode = mode;

        Accounts mAccount = SdkConfigManager.getInstance().getAccounts();
        // Guests skip the server check and always land on the bind screen, whatever mode was asked
        // for.
        if (mAccount.isGuest()) {
            forwardMode(context, MODE_BIND);
            return;
        }

        String oldUserName = mAccount.getUsername();

        // Type 11 accounts are identified by uuid instead of username, both for the check and for
        // the saved upgrade_username.
        if (mAccount.getType() == 11) {
            oldUserName = mAccount.getUuid();
        }
        PreferenceHelper.putStringDefault(context, "upgrade_username",
                oldUserName);

        AccountManager.getInstance().checkAccount(context, oldUserName, new BindCheckCallback(this, context));
    }

    /**
     * Reports bind state to the callback. Guests get (info, false) at once with no request; other
     * accounts are checked on the server, and BindStatusCallback fills in the flag.
     */
    public void checkBind(Context context, BindCallback callback) {
        Accounts mAccount = SdkConfigManager.getInstance().getAccounts();
        // info is filled with uuid and username before the guest branch, so guests receive these
        // too.
        BindInfo info = new BindInfo();
        info.setUuid(mAccount.getUuid());
        info.setUserName(mAccount.getUsername());
        if (mAccount.isGuest()) {
            callback.onComplete(info, false);
            return;
        }

        String oldUserName = mAccount.getUsername();

        if (mAccount.getType() == 11) {
            oldUserName = mAccount.getUuid();
        }

        AccountManager.getInstance().checkAccount(context, oldUserName, new BindStatusCallback(this, info, callback, context));
    }

    public void openSmsVerify(Context context, String number) {
        sdkInterface.openUpgradeProtectTips(context, number);
    }

    public void startDialog(Context context, String number, int position) {
        initDb(context);
        sdkInterface.openChangeMobile(context, number, position);
    }

    public void startDialogWithKey(Context context, String number, String name, int position) {
        initDb(context);
        sdkInterface.openRebindMobile(context, number, name, position);
    }


    public void upgradeAccount(final Context context, final String mName, String mPassword,
                               String key, final int isMobile, final boolean b) {

        initDb(context);

        final Accounts mAccount = SdkConfigManager.getInstance().getAccounts();
        // The next sequence is sent and also passed on to GuestUpgradeCallback, together with the
        // name, the raw password, isMobile, b and the account object.
        final int sequence = mAccount.getSequence() + 1;

        RequestParams params = new RequestParams();
        params.addBodyParameter("uuid", mAccount.getUuid());
        params.addBodyParameter("username", mName);
        // Only the MD5 of the password goes into the request; isMobile is sent as its decimal
        // string under type.
        params.addBodyParameter("password", CryptUtils.getMD5(mPassword));
        params.addBodyParameter("type", isMobile + "");
        params.addBodyParameter("mobile_code_key", key);
        params.addBodyParameter("sessionId", mAccount.getSessionId());
        params.addBodyParameter("sequence", String.valueOf(sequence));

        String channel = SdkConfigManager.getInstance().getGameConfig().getChannel();
        if (!TextUtils.isEmpty(channel)) {
            params.addBodyParameter("channel_id", channel);
        }

        DeviceUtils.addSignature(params, mAccount.getSessionKey());

        new HttpSender().sendRequest(HttpRequest.HttpMethod.POST, ServerUrls.getChangeAccountUrl(), params, new GuestUpgradeCallback(this, context, "正在升级...", context, b, mName, mPassword, sequence, isMobile, mAccount));
    }

    public void bindWithMode(Context context, boolean upgrade, BindCallback callback) {
        // The callback is stored before the flow starts so BindCheckCallback can use it later;
        // upgrade true starts MODE_UPGRADE (3), false starts MODE_BIND (1).
        this.bindCallback = callback;

        startUpgrade(context, upgrade ? MODE_UPGRADE : MODE_BIND);
    }

    /**
     * 根据类型跳转对应页面 1:绑定手机 2:修改绑定手机 3:升级账号
     */
    public void forwardMode(Context context, int mode) {
        // Ensures the database handle exists before the screen for the given mode opens.
        initDb(context);
        sdkInterface.openUpgradeMobile(context, mode);
    }

    public void checkBindDefault(Context context, BindCallback callback) {
        bindWithMode(context, false, callback);
    }

    public void openUrl(Context context, String url) {
        sdkInterface.openUpgradeGuestSuccess(context, url);
    }

    public void forwardDialog(Context context, String number, int num) {
        initDb(context);
        sdkInterface.openFindSmsTip(context, number, num);
    }

    public static final int MODE_BIND = 1, MODE_REBIND = 2, MODE_UPGRADE = 3;
    public static int upgradeMode;
    public static int pendingMode;
}
