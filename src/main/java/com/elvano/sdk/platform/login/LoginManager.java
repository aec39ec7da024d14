/*
 * Runs the SDK's account flows: it builds request parameters, signs them, posts them through
 * HttpSender and gives each response to a callback object that is constructed with this manager as
 * its first argument. Those callbacks read shared state kept here and in SdkConfigManager, such as
 * the current account, the local account table, the game's AccountCallback and the pending
 * face-verify, restore and captcha listeners. Successful logins go through handleLoginSession,
 * which starts a real-name check whose callback chain ends in a LoginResultCallback wrapping the
 * caller's callback. Pages are opened through the AccountNavigator taken from SdkManager, so
 * getInstance must run first because it fills that navigator and the fallback context.
 */
package com.elvano.sdk.platform.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.JsonUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.AccountRestoreCallback;
import com.elvano.sdk.platform.callback.AuthInfo;
import com.elvano.sdk.platform.callback.CDKeyCallback;
import com.elvano.sdk.platform.callback.ExtRealNameCallback;
import com.elvano.sdk.platform.callback.FaceVerifyCallback;
import com.elvano.sdk.platform.callback.OnChildFCMResultListener;
import com.elvano.sdk.platform.callback.RealNameCallback;
import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.callback.onLoginErrorListener;
import com.elvano.sdk.platform.callback.onThirdLoginListener;
import com.elvano.sdk.platform.common.color.SdkConstants;
import com.elvano.sdk.platform.common.color.ServerUrls;
import com.elvano.sdk.platform.common.color.StatusConstants;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.AnalysisReporter2;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.common.util.PreferenceHelper;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.agreement.PrivacyDialog;
import com.elvano.sdk.platform.entity.AccountData;
import com.elvano.sdk.platform.entity.AccountStatus;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.entity.FCMPayStatus;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.entity.Session;
import com.elvano.sdk.platform.entity.SessionResponse;
import com.elvano.sdk.platform.entity.User;
import com.elvano.sdk.platform.module.base.AccountNavigator;
import com.elvano.sdk.platform.module.login.AccountLoginManager;
import com.geetest.captcha.GTCaptcha4Client;

import org.json.JSONObject;

import java.util.Iterator;

import cn.fly.verify.FlyVerify;
import cn.fly.verify.pure.entity.VerifyResult;

/**
 * 登录管理：登录、会话、实名、防沉迷、激活码、扫码和登录设备管理的入口
 */
public class LoginManager {

    /**
     * 实名认证结果
     */
    public interface AccountStatusCallback {
        /**
         * Reports the outcome of a real-name status query, with the parsed status when one is
         * available.
         */
        void onAccountStatus(boolean success, AccountStatus status);
    }

    /**
     * 充值防沉迷结果
     */
    public interface PayStatusCallback {
        /**
         * Reports the top-up anti-addiction check, where withResult tells whether a status object
         * came back.
         */
        void onPayStatus(boolean withResult, FCMPayStatus status);
    }

    /**
     * 实名提交完成
     */
    public interface SimpleCallback {
        void onDone();
    }

    /**
     * The single shared instance, created lazily inside the synchronized getInstance.
     */
    private static LoginManager instance;
    /**
     * Navigator shared by every page-opening method here; it stays null until a getInstance call
     * finds SdkManager able to supply it.
     */
    private static AccountNavigator sdkInterface;

    // handleLoginSession 的登录类型
    final int TYPE_NONE = 0;
    /**
     * TYPE_NORMAL is the type that startGuestLogin and refreshSession(activity, accounts) hand on
     * to their login callbacks.
     */
    final int TYPE_NORMAL = 1;
    final int TYPE_AUTO = 2;

    /**
     * The game's login callback, set by refreshLogin, initAccountSession and startGuestLogin;
     * logout and cancelLogin report through it, and autoLoginAccount reads a null value here as
     * meaning no entry point has run yet.
     */
    AccountCallback accountCallback;
    /**
     * Fallback context for methods that take none, such as the page, scan and dialog methods;
     * getInstance fills it only when it is null, while refreshLogin, initAccountSession and
     * autoLoginAccount replace it.
     */
    Context context;
    /**
     * Local account table, opened on first use by initDb.
     */
    DbUtils db;

    // 0:重置 1:游客 2:账号 3:验证码登录 4/5:身份类型
    public int realNameState = 0;
    // 待打开的实名页面
    public int state = 0;
    // 待完成的人脸核身
    public int pendingCount = 0;

    /**
     * Authorization details of the current account, captured by startLogin(Context) just before
     * the activation-code page opens.
     */
    AuthInfo authInfo;
    /**
     * Listener for account-restore results, stored by restoreAccount before the cooling-off page
     * opens.
     */
    AccountRestoreCallback restoreCallback;
    /**
     * Set by startFaceVerify before its request goes out, so that notifyFaceVerifySuccess and
     * notifyFaceVerifyFailed have a target.
     */
    FaceVerifyCallback faceVerifyCallback;
    /**
     * Captcha client built by startCaptcha; each new captcha replaces it.
     */
    GTCaptcha4Client captchaClient;
    /**
     * Reset to 0 each time startCaptcha begins a new captcha.
     */
    int attempts = 0;
    /**
     * Set to true by startOneClickVerify before the one-click verification starts.
     */
    public boolean flyVerifying = false;
    public boolean ready = false;
    public boolean sessionValid = false;
    public boolean verified = false;
    /**
     * UUID of the account being logged in, updated by storeAccount, updateStoredAccount,
     * loginViaCallback and handleLoginSession.
     */
    String currentUuid;

    /**
     * Separate from accountCallback; only notifyLoginSuccess and notifyLoginFailed report through
     * it, after setLoginCallback has stored it.
     */
    private AccountCallback loginCallback;
    /**
     * Receives the result passed to notifyRealNameResult; nothing is reported while it is null.
     */
    private RealNameCallback realNameCallback;
    /**
     * Kept from the last startCaptcha because requestCaptchaValidate takes no context but still
     * has to give one to CaptchaValidateCallback.
     */
    private Context captchaContext;

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private LoginManager() {
    }

    /**
     * Each call also fills in any navigator or context that is still missing, so a later call
     * picks them up once SdkManager or SdkConfigManager can provide them. A context already set by
     * refreshLogin is kept, because it is replaced only when null.
     */
    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }

        if (sdkInterface == null) {
            sdkInterface = SdkManager.getInstance().getSdkBaseInterface();
        }

        if (instance.context == null) {
            instance.context = SdkConfigManager.getInstance().getContext();
        }
        return instance;
    }

    /**
     * Opens the database with the application context so that it does not hold an Activity, and
     * opens it only once; every method that reads or writes accounts calls this first.
     */
    private void initDb(Context context) {
        if (db == null) {
            db = DbUtils.create(context.getApplicationContext(), "yzsdk.db");
        }
    }

    /**
     * 登录请求的公共参数，签名前调用方再追加自己的参数
     */
    private RequestParams loginParams(Context context) {
        // channel_id is added only when the game config has a non-empty channel. Callers then sign
        // with either signParams or, in verifyParams, the stored session key.
        RequestParams params = new RequestParams();
        params.addBodyParameter("os", DeviceUtils.getOs());
        params.addBodyParameter("device_id", DeviceUtils.getDeviceId(context));
        params.addBodyParameter("device_info", MonitorReporter.getInstance().getDeviceInfo(context));
        params.addBodyParameter("op_id", SdkConfigManager.getInstance().getGameConfig().getOpId());
        String channel = SdkConfigManager.getInstance().getGameConfig().getChannel();
        if (!TextUtils.isEmpty(channel)) {
            params.addBodyParameter("channel_id", channel);
        }
        return params;
    }

    /**
     * 当前账号会话的参数，发送前用 session_key 签名
     */
    private RequestParams sessionParams(Accounts accounts) {
        // Needs a non-null account, because its getters are called directly.
        RequestParams params = new RequestParams();
        params.addBodyParameter("uuid", accounts.getUuid());
        params.addBodyParameter("sessionId", accounts.getSessionId());
        return params;
    }

    /**
     * Each request gets a new HttpSender, and the given callback receives its outcome.
     */
    private void post(String url, RequestParams params, RequestCallBack callback) {
        new HttpSender().sendRequest(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    // ---------------------------------------------------------------- 状态

    public boolean isLoggedIn() {
        // All three conditions must hold: a context, a current account, and a stored login flag of
        // true, which saveLoginFlag writes and logout clears.
        return context != null && SdkConfigManager.getInstance().getAccounts() != null
                && PreferenceHelper.getBooleanDefault(context, SdkConstants.loginFlagKey);
    }

    public boolean isVerified() {
        return verified;
    }

    /**
     * Enabled unless the config entry is missing or its value is exactly "0", and only while a
     * session exists.
     */
    public boolean isMobSecVerifyEnabled() {
        InitConfig mobLogin = SdkConfigManager.getInstance().getMobLogin();
        return mobLogin != null && !"0".equals(mobLogin.getValue())
                && SdkConfigManager.getInstance().getSession() != null;
    }

    /**
     * A database error returns false, the same answer as having no guest account.
     */
    public boolean hasGuestAccount(Context context) {
        initDb(context);
        try {
            return db.count(Selector.from(Accounts.class).where("is_guest", "=", true)) > 0;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void saveLoginFlag(Context context, boolean login) {
        PreferenceHelper.putBooleanDefault(context, SdkConstants.loginFlagKey, login);
    }

    public void setLoginCallback(AccountCallback callback) {
        this.loginCallback = callback;
    }

    public void setRealNameCallback(RealNameCallback callback) {
        this.realNameCallback = callback;
    }

    /**
     * Converts by writing the login data to JSON and parsing it back, so only fields whose JSON
     * names match Session are carried over.
     */
    public Session toSession(AccountData loginData) {
        return JsonUtils.parseObject(JsonUtils.toJSONString(loginData), Session.class);
    }

    /**
     * Stamps loginTime with the current clock time; refreshLogin and startGuestLogin sort on that
     * value to pick the most recently used account.
     */
    private void copySession(Accounts accounts, Session session) {
        accounts.setUuid(session.getUuid());
        accounts.setSessionId(session.getSessionId());
        accounts.setSessionKey(session.getSessionKey());
        accounts.setSequence(session.getSequence());
        accounts.setToken(session.getToken());
        accounts.setLoginTime(System.currentTimeMillis());
    }

    /**
     * 用新会话更新本地已存账号，账号不存在时返回 false
     */
    public boolean updateStoredAccount(String username, Session session, int mode) {
        // Only an existing row with this username is updated; on success it also becomes the
        // current account and sets currentUuid, while a database error returns false.
        initDb(context);
        try {
            Accounts accounts = db.findFirst(Selector.from(Accounts.class).where("username", "=", username));
            if (accounts == null) {
                return false;
            }
            copySession(accounts, session);
            db.update(accounts);
            SdkConfigManager.getInstance().setAccounts(accounts);
            currentUuid = accounts.getUuid();
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 保存（新增或更新）登录成功的账号，并设为当前账号
     */
    public void saveAccount(Session session, User user, boolean guest) throws DbException {
        // Guests are stored with type 6 and other accounts with type 2; for example guest = true
        // saves type 6.
        storeAccount(session, user, guest, guest ? 6 : 2);
    }

    /**
     * 保存第三方登录的账号
     */
    public void updateAccount(Session session, User user, boolean guest) throws DbException {
        // Type 11 marks third-party accounts; refreshLogin leaves them out of its count, so on
        // their own they do not open the history page.
        storeAccount(session, user, guest, 11);
    }

    /**
     * Looks the account up by username and creates a new row when none exists. The password is
     * overwritten only when the new one is non-empty, so a login without a password keeps the
     * stored one. A DbException reaches the caller before the current account is changed.
     */
    private void storeAccount(Session session, User user, boolean guest, int type) throws DbException {
        initDb(context);
        Accounts accounts = db.findFirst(Selector.from(Accounts.class).where("username", "=", user.getUsername()));
        if (accounts == null) {
            accounts = new Accounts();
            accounts.setUsername(user.getUsername());
        }
        if (!TextUtils.isEmpty(user.getPassword())) {
            accounts.setPassword(user.getPassword());
        }
        copySession(accounts, session);
        accounts.setGuest(guest);
        accounts.setType(type);
        db.saveOrUpdate(accounts);
        SdkConfigManager.getInstance().setAccounts(accounts);
        currentUuid = accounts.getUuid();
    }

    // ---------------------------------------------------------------- SDK 入口

    /**
     * 登录入口：已登录过的账号自动登录，有历史账号打开历史账号页，否则打开登录页
     */
    public void refreshLogin(Context context, AccountCallback callback) {
        // Stores the context and callback here so that later responses and logout reach the game.
        this.context = context;
        this.accountCallback = callback;
        initDb(context);
        Accounts last = null;
        // 历史账号页只列出 type 不为 11（第三方登录）的账号
        long listed = 0;
        try {
            // The true argument asks for descending login_time, so the most recently logged-in
            // account comes first; the count below excludes third-party rows.
            last = db.findFirst(Selector.from(Accounts.class).orderBy("login_time", true));
            listed = db.count(Selector.from(Accounts.class).where("type", "<>", 11));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Auto-verify happens only with a stored account and the login flag set. After a logout
        // the flag is false, so with, say, three non-third-party accounts the history page opens
        // with TYPE_NONE.
        if (last != null && PreferenceHelper.getBooleanDefault(context, SdkConstants.loginFlagKey)) {
            sdkInterface.openVerify(context, last);
        } else if (listed > 0) {
            sdkInterface.openChangeAccount(context, TYPE_NONE);
        } else {
            sdkInterface.openLogin(context, null);
        }
    }

    public void initWithCallback(Context context, AccountCallback callback) {
        refreshLogin(context, callback);
    }

    /**
     * Stores the context and callback, then always runs the guest login flow.
     */
    public void initAccountSession(Context context, AccountCallback callback, boolean guest) {
        this.context = context;
        this.accountCallback = callback;
        startGuestLogin(context, callback);
    }

    /**
     * 游客登录：已有游客账号则用它登录，否则注册一个新游客
     */
    public void startGuestLogin(Context context, AccountCallback callback) {
        // A null callback keeps the one already stored.
        if (callback != null) {
            this.accountCallback = callback;
        }
        initDb(context);
        Accounts guest = null;
        try {
            // Picks the guest account with the latest login_time; a database error leaves it null,
            // which leads to registering a new guest.
            guest = db.findFirst(Selector.from(Accounts.class).where("is_guest", "=", true).orderBy("login_time", true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (guest == null) {
            new AccountLoginManager().register(context, accountCallback);
            return;
        }
        // The stored session fields and key are reused to verify the guest, and FastLoginCallback
        // receives the same params, the account and TYPE_NORMAL.
        RequestParams params = verifyParams(context, guest);
        post(ServerUrls.getVerifyUrl(), params,
                new FastLoginCallback(this, context, "正在登录...", context, params, guest, TYPE_NORMAL, 1));
    }

    public void logout(Context context, int type) {
        // Clearing both the current account and the login flag makes isLoggedIn false and stops
        // the next refreshLogin from auto-verifying.
        SdkConfigManager.getInstance().setAccounts(null);
        saveLoginFlag(context, false);
        //重置最新公告弹出状态
        AnnouncementManager.getInstance().setHasNewNotice(false);
        realNameState = 0;
        if (accountCallback != null) {
            accountCallback.onLogoutSuccess();
        }
    }

    /**
     * 查询未成年人游戏时段
     */
    public void checkChildFcm(Context context, OnChildFCMResultListener listener) {
        // With no current account the listener gets (false, null) at once and no request is sent.
        Accounts accounts = SdkConfigManager.getInstance().getAccounts();
        if (accounts == null) {
            listener.onResult(false, null);
            return;
        }
        RequestParams params = sessionParams(accounts);
        DeviceUtils.addSignature(params, accounts.getSessionKey());
        post(ServerUrls.getFcmV2InfoUrl(), params, new GuestModeFcmCallback(this, context, listener));
    }

    /**
     * 充值防沉迷检查
     */
    public void createPayOrder(Context context, String amount, PayStatusCallback callback) {
        // Posts the amount string unchanged, signed with the current session key, and
        // RechargeFcmCheckCallback passes the server's verdict on to the callback.
        Accounts accounts = SdkConfigManager.getInstance().getAccounts();
        RequestParams params = sessionParams(accounts);
        params.addBodyParameter("amount", amount);
        DeviceUtils.addSignature(params, accounts.getSessionKey());
        post(ServerUrls.getPaymentInfoUrl(), params, new RechargeFcmCheckCallback(this, context, callback));
    }

    /**
     * Shared by the real-name, session-sync and login paths, which differ only in the callback
     * chain they pass. Without an account, onFailure is called synchronously with stateUnknown, so
     * callbacks handle it on the same path as a failed request.
     */
    private void checkRealName(Context context, RequestCallBack callback) {
        Accounts accounts = SdkConfigManager.getInstance().getAccounts();
        if (accounts == null) {
            callback.onFailure(new HttpException(StatusConstants.stateUnknown, "当前未登录", null), "当前未登录");
            return;
        }
        RequestParams params = sessionParams(accounts);
        DeviceUtils.addSignature(params, accounts.getSessionKey());
        post(ServerUrls.getChkRealNameUrl(), params, callback);
    }

    public void fetchRealNameStatus(Context context) {
        // Each of the next four entry points wraps CheckRealNameCallback around a different
        // listener, which decides what happens with the returned status.
        checkRealName(context, new CheckRealNameCallback(this, context, new RealNameFailListener(this, context)));
    }

    public void verifyRealName(Context context, RealNameCallback callback) {
        checkRealName(context, new CheckRealNameCallback(this, context, new RealNameCallbackAdapter(this, callback)));
    }

    public void syncSession(Context context) {
        checkRealName(context, new CheckRealNameCallback(this, context, new RealNameResultListener(this, context)));
    }

    public void syncSessionWithKey(Context context, String engineId) {
        // engineId is handed to IdentityVerifyListener together with the status result.
        checkRealName(context, new CheckRealNameCallback(this, context, new IdentityVerifyListener(this, context, engineId)));
    }

    /**
     * 实名提交成功后刷新实名和设备状态
     */
    public void fetchSessionInfoCallback(Context context, String realName, String idCard) {
        // Uses CheckAccountCallback2 with no next step, so the refreshed status goes only to that
        // callback.
        checkRealName(context, new CheckAccountCallback2(this, context, null));
    }

    /**
     * Session fields plus name and ID; callers add any extra fields such as id_type before
     * signing, as every request built here signs last.
     */
    private RequestParams realNameParams(String name, String idCard) {
        Accounts accounts = SdkConfigManager.getInstance().getAccounts();
        RequestParams params = sessionParams(accounts);
        params.addBodyParameter("real_name", name);
        params.addBodyParameter("id_card", idCard);
        return params;
    }

    /**
     * RealNameCallback2 receives the submitted name and ID card along with the game's callback.
     */
    public void verifyExtRealName(Context context, String name, String idCard, ExtRealNameCallback callback) {
        RequestParams params = realNameParams(name, idCard);
        DeviceUtils.addSignature(params, SdkConfigManager.getInstance().getAccounts().getSessionKey());
        post(ServerUrls.getSetRealNameUrl(), params, new RealNameCallback2(this, context, context, callback, name, idCard));
    }

    public void verifyIdCard(SdkActivity activity, String name, String idCard, int idType, SimpleCallback callback) {
        RequestParams params = realNameParams(name, idCard);
        params.addBodyParameter("id_type", String.valueOf(idType));
        DeviceUtils.addSignature(params, SdkConfigManager.getInstance().getAccounts().getSessionKey());
        // RealNameAuthCallback gets the activity, the name and ID card, and the SimpleCallback to
        // run when submission is done.
        post(ServerUrls.getSetRealNameUrl(), params, new RealNameAuthCallback(this, activity, callback, activity, name, idCard));
    }

    /**
     * 已实名：打开实名成功页
     */
    public void submitRealName(Context context, String realName, int idType, String card) {
        // The ID type and card number are passed to the success page as given.
        sdkInterface.openRealNameSuccess(context, realName, idType, card);
    }

    public void notifyRealNameResult(boolean verified, String realName, String card) {
        if (realNameCallback != null) {
            realNameCallback.onResult(verified, realName, card);
        }
    }

    public void showLoginMode(Context context, int mode) {
        sdkInterface.openRealName(context, mode);
    }

    /**
     * The callback is stored before the request so that the result handled by FaceVerifyRequest
     * can reach it through the notify methods.
     */
    public void startFaceVerify(Context context, FaceVerifyCallback callback) {
        this.faceVerifyCallback = callback;
        Accounts accounts = SdkConfigManager.getInstance().getAccounts();
        RequestParams params = sessionParams(accounts);
        DeviceUtils.addSignature(params, accounts.getSessionKey());
        post(ServerUrls.getFaceValidateUrl(), params, new FaceVerifyRequest(this, context, context));
    }

    /**
     * Not bound to the current session: the UUID comes from the caller and the request is signed
     * with signParams rather than a session key.
     */
    public void submitFaceCheck(SdkActivity activity, String orderNo, String type, String uuid, String faceId) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("order_no", orderNo);
        params.addBodyParameter("type", type);
        params.addBodyParameter("uuid", uuid);
        params.addBodyParameter("face_id", faceId);
        DeviceUtils.signParams(params);
        post(ServerUrls.getFaceReportUrl(), params, new FaceVerifyCallback2(this, activity, false));
    }

    public void notifyFaceVerifySuccess(int code, String msg) {
        if (faceVerifyCallback != null) {
            faceVerifyCallback.onFaceVerifySuccess(code, msg);
        }
    }

    public void notifyFaceVerifyFailed(int code, String msg) {
        if (faceVerifyCallback != null) {
            faceVerifyCallback.onFaceVerifyFailed(code, msg);
        }
    }

    public void showGuestBind(Context context) {
        sdkInterface.openLoginManagement(context);
    }

    public void showRealNameDialog(Context context) {
        sdkInterface.openPersonalCenter(context);
    }

    public void showPlatformView(int state) {
        sdkInterface.openRealName(context, state);
    }

    public void showSecurityCenter() {
        // Marks one face verification as pending before the face-verify page opens.
        pendingCount = 1;
        sdkInterface.openFaceVerify(context);
    }

    public void openPage(Activity activity, String type) {
        sdkInterface.openCdKey(activity, type);
    }

    /**
     * 扫码结果：scan_type 为 login 时打开扫码登录页，为 pay 时拉取支付数据
     */
    public void parseScanResult(String barcode) {
        // scanType starts empty, so a barcode that is not JSON or has no scan_type falls through
        // to showScanForbidden.
        String scanType = "";
        try {
            scanType = new JSONObject(barcode).optString("scan_type");
        } catch (Exception e) {
            Logger.error("二维码内容解析失败");
        }
        if ("login".equals(scanType)) {
            sdkInterface.openQrLogin(context, barcode);
        } else if ("pay".equals(scanType)) {
            // For example, a barcode of {"scan_type":"pay",...} is posted whole as qr_info under
            // the current session.
            Accounts accounts = SdkConfigManager.getInstance().getAccounts();
            RequestParams params = sessionParams(accounts);
            params.addBodyParameter("qr_info", barcode);
            DeviceUtils.addSignature(params, accounts.getSessionKey());
            post(ServerUrls.getQrDataUrl(), params, new QrCodePayCallback(this, barcode));
        } else {
            showScanForbidden();
        }
    }

    public void showScanForbidden() {
        // Uses the stored context, so it needs a prior getInstance or entry call to have set one.
        ToastUtils.showToast(context, "\u5f53\u524d\u5ba2\u6237\u7aef\u4e0d\u5141\u8bb8\u626b\u63cf\u8be5\u4e8c\u7ef4\u7801\uff0c\u8bf7\u6309\u7167\u63d0\u793a\u64cd\u4f5c");
    }

    public void confirmQrLogin(String qrInfo) {
        Accounts accounts = SdkConfigManager.getInstance().getAccounts();
        RequestParams params = sessionParams(accounts);
        params.addBodyParameter("qr_info", qrInfo);
        DeviceUtils.addSignature(params, accounts.getSessionKey());
        // QrLoginCallback receives the signed params along with the context.
        post(ServerUrls.getQrAuthUrl(), params, new QrLoginCallback(this, context, params));
    }

    // ---------------------------------------------------------------- 登录

    public void loginByUsername(SdkActivity activity, String account, String password, String appKey, String token,
                                onLoginErrorListener listener) {
        // Plain account login: not a phone number, loginType 0 and no verify token.
        loginByUsernamePassword(activity, account, password, appKey, token, false, 0, "", listener);
    }

    public void loginByUsernameFlags(Context activity, String account, String password, String appKey, String token,
                                     boolean isPhone, int loginType, onLoginErrorListener listener) {
        // Same as loginByUsername but lets the caller choose the phone flag and the login type.
        loginByUsernamePassword(activity, account, password, appKey, token, isPhone, loginType, "", listener);
    }

    /**
     * 账号密码登录，loginType 0:账号登录 1:注册后登录 2:验证码登录
     */
    public void loginByUsernamePassword(Context context, String account, String password, String appKey, String token,
                                        boolean isPhone, int loginType, String verifyToken, onLoginErrorListener listener) {
        RequestParams params = loginParams(context);
        params.addBodyParameter("username", account);
        // Only the MD5 hash is sent, but the plain password is also handed to
        // LoginResponseCallback along with the captcha key and token.
        params.addBodyParameter("password", CryptUtils.getMD5(password));
        // Optional captcha and verify-token fields are sent only when non-empty.
        if (!TextUtils.isEmpty(appKey)) {
            params.addBodyParameter("captcha_key", appKey);
        }
        if (!TextUtils.isEmpty(token)) {
            params.addBodyParameter("captcha", token);
        }
        if (!TextUtils.isEmpty(verifyToken)) {
            params.addBodyParameter("verify_token", verifyToken);
        }
        DeviceUtils.signParams(params);
        post(ServerUrls.getLoginGtUrl(), params, new LoginResponseCallback(this, context, "正在登录...", isPhone, context,
                account, loginType, params, password, appKey, token, listener));
    }

    /**
     * 手机号 + 短信授权码登录，新号码由服务端注册
     */
    public void loginByMobile(Context context, String mobile, String mobileCodeKey, onLoginErrorListener listener) {
        RequestParams params = loginParams(context);
        params.addBodyParameter("username", mobile);
        params.addBodyParameter("mobile_code_key", mobileCodeKey);
        DeviceUtils.signParams(params);
        // PhoneLoginCallback receives the mobile number and the signed params.
        post(ServerUrls.getLoginGtUrl(), params, new PhoneLoginCallback(this, context, "正在登录...", context, mobile, params));
    }

    /**
     * 把 JSON 对象文本的每个字段加入请求参数
     */
    private static void addJsonParams(RequestParams params, String jsonText, String caller) {
        // Values are read with optString, so numbers and booleans are sent as text. Text that does
        // not parse as a JSON object adds no fields; the error is logged under the caller's name
        // and the caller still sends the request.
        try {
            JSONObject json = new JSONObject(jsonText);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.addBodyParameter(key, json.optString(key));
            }
        } catch (Exception e) {
            Logger.error(caller + " params error: " + e.getMessage());
        }
    }

    /**
     * 第三方登录（wxuser / qquser / tapuser），jsonParams 为授权结果
     */
    public void loginThirdParty(Activity activity, String jsonParams, String accountType, onThirdLoginListener listener) {
        // accountType is sent as account_type and the authorization fields are merged in before
        // signing.
        RequestParams params = loginParams(activity);
        params.addBodyParameter("account_type", accountType);
        addJsonParams(params, jsonParams, "loginThirdParty");
        DeviceUtils.signParams(params);
        post(ServerUrls.getSdkOpenUrl(), params,
                new ThirdLoginVerifyCallback(this, activity, "正在登录...", activity, listener, accountType, params));
    }

    public void startOneClickVerify(SdkActivity activity) {
        // The flag is set before verification starts, so SecVerifyLoginCallback2 and other code
        // can see a verification in progress.
        flyVerifying = true;
        FlyVerify.verify(new SecVerifyLoginCallback2(this, activity));
    }

    /**
     * Posts the three fields of the one-click verification result to the mobile login endpoint.
     */
    public void login4Fly(Context context, VerifyResult result) {
        RequestParams params = loginParams(context);
        params.addBodyParameter("opToken", result.getOpToken());
        params.addBodyParameter("token", result.getToken());
        params.addBodyParameter("operator", result.getOperator());
        DeviceUtils.signParams(params);
        post(ServerUrls.getLoginMobUrl(), params, new SecVerifyLoginCallback(this, context, "正在登录...", params, context));
    }

    /**
     * Unlike the other login requests, this one is signed with the stored session key, so the
     * account must still hold its session fields.
     */
    private RequestParams verifyParams(Context context, Accounts accounts) {
        RequestParams params = loginParams(context);
        params.addBodyParameter("username", accounts.getUsername());
        params.addBodyParameter("uuid", accounts.getUuid());
        params.addBodyParameter("sessionId", accounts.getSessionId());
        params.addBodyParameter("token", accounts.getToken());
        DeviceUtils.addSignature(params, accounts.getSessionKey());
        return params;
    }

    /**
     * When no entry point has stored a callback yet, the activity becomes the fallback context for
     * later pages and toasts.
     */
    public void autoLoginAccount(SdkActivity activity, Accounts accounts, int loginType) {
        if (accountCallback == null) {
            context = activity;
        }
        RequestParams params = verifyParams(activity, accounts);
        post(ServerUrls.getVerifyUrl(), params, new AutoLoginCallback(this, activity, activity, accounts, params, loginType));
    }

    public void refreshSession(SdkActivity activity, Accounts accounts) {
        // Re-verifies a stored account using TYPE_NORMAL.
        autoLoginAccount(activity, accounts, TYPE_NORMAL);
    }

    /**
     * 冷静期内点击登录：解除冷静期
     */
    public void refreshSession(SdkActivity activity, String restoreToken) {
        // Only the restore token is added to the common login fields, and the request is signed
        // without a session key.
        RequestParams params = loginParams(activity);
        params.addBodyParameter("restore_token", restoreToken);
        DeviceUtils.signParams(params);
        post(ServerUrls.getAccountRestoreUrl(), params, new AccountDeleteCallback(this, activity, params, activity));
    }

    /**
     * 游客账号密码登录
     */
    public void loginWithPassword(Context context, User user, AccountCallback callback) {
        RequestParams params = loginParams(context);
        params.addBodyParameter("username", user.getUsername());
        // The password is sent exactly as stored in User, without the MD5 step used by
        // loginByUsernamePassword.
        params.addBodyParameter("password", user.getPassword());
        DeviceUtils.signParams(params);
        post(ServerUrls.getTLoginUrl(), params, new GuestLoginCallback(this, context, "正在登录...", context, callback, user));
    }

    /**
     * 已拿到会话的登录，走实名检查后回调 callback
     */
    public void loginViaCallback(Context context, String sessionId, Accounts accounts, Session session, AccountCallback callback) {
        // Records the UUID of the current account, if any, then starts the real-name chain on the
        // stored context while the wrapper gets the caller's context.
        Accounts current = SdkConfigManager.getInstance().getAccounts();
        if (current != null) {
            currentUuid = current.getUuid();
        }
        checkRealName(this.context, new CheckAccountCallback2(this, this.context,
                new RealNameCheckCallback(this, new LoginCallbackWrapper(this, context, callback), context)));
    }

    /**
     * 登录成功后的公共流程：实名检查、防沉迷、激活码检查，最后通知游戏
     */
    public void handleLoginSession(String oldSessionId, Session session, Accounts accounts, AccountCallback callback,
                            boolean markGuest, String accountName, int type) {
        // The chain runs CheckAccountCallback2, then RealNameCheckCallback, then
        // LoginCallbackWrapper, and ends in LoginResultCallback, which holds the session, account,
        // type and guest flag for the final step.
        currentUuid = session.getUuid();
        LoginResultCallback resultCallback = new LoginResultCallback(this, type, accounts, session, accountName, callback, markGuest);
        checkRealName(context, new CheckAccountCallback2(this, context,
                new RealNameCheckCallback(this, new LoginCallbackWrapper(this, context, resultCallback), context)));
    }

    /**
     * Shows the server's description as a toast and always returns false.
     */
    public boolean handleGuestResponse(Context context, String username, AccountCallback callback, SessionResponse response) {
        ToastUtils.showToast(context, response.getDesc());
        return false;
    }

    /**
     * 服务端要求的后续动作：1 绑定手机 2 换绑手机 3 升级账号，返回是否已打开页面
     */
    public boolean handleAction(Context context, int action, boolean isGuest) {
        // Uses BindManager's mode constants as the bounds; with the documented 1 to 3, an action
        // of 0 or 4 returns false and opens nothing.
        if (action < BindManager.MODE_BIND || action > BindManager.MODE_UPGRADE) {
            return false;
        }
        BindManager.getInstance().startUpgrade(context, action);
        return true;
    }

    public boolean showLoginDialog(Context context, int action, boolean isGuest) {
        return handleAction(context, action, isGuest);
    }

    /**
     * 打开手机号登录页
     */
    public boolean showLoginDialog(SdkActivity activity, String fromModel, boolean finishSelf) {
        // Opens the page first, then optionally finishes the calling activity; it always returns
        // true.
        sdkInterface.openLoginSelect(activity, fromModel, true);
        if (finishSelf) {
            activity.finish();
        }
        return true;
    }

    /**
     * 账号处于注销冷静期
     */
    public void restoreAccount(Context context, String restoreToken, String endTime, AccountRestoreCallback callback) {
        // The callback is stored before the page opens so that the restore flow can report back to
        // it.
        this.restoreCallback = callback;
        sdkInterface.openAccountDelete(context, restoreToken, endTime);
    }

    public void showDialog(SdkActivity activity, String restoreToken, String endTime) {
        sdkInterface.openAccountDeleteDetails(activity, restoreToken, endTime);
    }

    /**
     * 需要激活码：打开激活码页面。激活成功后游戏收到的 authInfo（ActivateAccountCallback）是当前账号的授权信息
     */
    public void startLogin(Context context) {
        Accounts accounts = SdkConfigManager.getInstance().getAccounts();
        if (accounts != null) {
            // The login time is turned into text by concatenation, for example 1234 becomes
            // "1234"; without a current account authInfo keeps its earlier value.
            authInfo = new AuthInfo(accounts.getToken(), accounts.getUuid(), "" + accounts.getLoginTime());
        }
        sdkInterface.openCdKey(context, "ActivationCode");
    }

    /**
     * 微信登录
     */
    public void startLogin(SdkActivity activity) {
        sdkInterface.openWeChatEntry(activity);
    }

    public void cancelLogin() {
        // Reports cancellation as a failure with stateUnknown; nothing is sent when no callback is
        // stored.
        if (accountCallback != null) {
            accountCallback.onLoginFailed(StatusConstants.stateUnknown, "取消登录");
        }
    }

    public void handleMissingConfig() {
        cancelLogin();
    }

    public void onLoginViewClosed(String from) {
        // Only reports cancellation when no account became current, so closing the view after a
        // successful login does nothing.
        if (SdkConfigManager.getInstance().getAccounts() == null) {
            cancelLogin();
        }
    }

    /**
     * 查询当前账号是否还需要激活码
     */
    public void redeemCdKey(Context context, CDKeyCallback callback) {
        Accounts accounts = SdkConfigManager.getInstance().getAccounts();
        RequestParams params = sessionParams(accounts);
        // Sends the game's app_id with the session fields, so the server checks activation for
        // this game.
        params.addBodyParameter("app_id", SdkConfigManager.getInstance().getGameConfig().getAppId());
        DeviceUtils.addSignature(params, accounts.getSessionKey());
        post(ServerUrls.getGiftcodeCheckUrl(), params, new CDKeyStatusCallback(this, context, callback));
    }

    public void verifyCdKeyCode(SdkActivity activity, String code, CDKeyCallback callback) {
        Accounts accounts = SdkConfigManager.getInstance().getAccounts();
        RequestParams params = sessionParams(accounts);
        params.addBodyParameter("app_id", SdkConfigManager.getInstance().getGameConfig().getAppId());
        params.addBodyParameter("code", code);
        DeviceUtils.addSignature(params, accounts.getSessionKey());
        // The code is sent together with app_id, and ActivateAccountCallback gets the game's
        // callback.
        post(ServerUrls.getGiftcodeUseUrl(), params, new ActivateAccountCallback(this, activity, callback));
    }

    public void submitCdKey(SdkActivity activity, String seqId, CDKeyCallback callback) {
        Accounts accounts = SdkConfigManager.getInstance().getAccounts();
        RequestParams params = sessionParams(accounts);
        params.addBodyParameter("sequence_id", seqId);
        DeviceUtils.addSignature(params, accounts.getSessionKey());
        // The endpoint depends on the activity, and the callback also receives the account that
        // was current when the request was built.
        post(ServerUrls.getBindSequenceIdUrl(activity), params, new CdKeyActivateCallback(this, activity, callback, accounts));
    }

    /**
     * 异常登录提醒，每个账号每天一次
     */
    public void reportAbnormal(Context context, String uuid, boolean isGuest) {
        // Day index since the epoch: for example 172,800,000 ms divides down to day 2. A stored
        // value equal to today under the key for this UUID skips the request.
        long today = System.currentTimeMillis() / 1000L / 60L / 60L / 24L;
        if (PreferenceHelper.getLongPref(context, SdkConstants.abnormalFlagKey + uuid, true) == today) {
            return;
        }
        RequestParams params = loginParams(context);
        params.addBodyParameter("uuid", uuid);
        params.addBodyParameter("is_guest", isGuest ? "1" : "0");
        DeviceUtils.signParams(params);
        // AbnormalFlagCallback receives the UUID so that the result can be tied to this account's
        // key.
        post(ServerUrls.getAbnormalLoginUrl(), params, new AbnormalFlagCallback(this, uuid));
    }

    public void reportLoginResult(boolean success, String accountType, String msg, int code) {
        // The event name depends on success, and the account type, code and message are sent with
        // it.
        AnalysisReporter2.reportEventWithCodeDesc(context, success ? "YZSDK_LoginSuccess" : "YZSDK_LoginFailed",
                accountType, code, msg, 1);
    }

    /**
     * 请求过多时进入排队页
     */
    public void handleRateLimit(Context context, String msg, int code) {
        // Either condition is enough: code 508, or a message such as "429 Too Many Requests" with
        // any code.
        if (code == 508 || (msg != null && msg.contains("Too Many Requests"))) {
            sdkInterface.openQueue(context);
        }
    }

    // ---------------------------------------------------------------- 极验

    private void startCaptcha(Context context, String captchaAppId, JSONObject requestJson, String scene,
                              SingleDataClickListener listener) {
        // Stores the context and resets attempts before building a new client. Its success,
        // failure and web-view listeners all receive this manager, and verifyWithCaptcha starts
        // the challenge.
        captchaContext = context;
        attempts = 0;
        captchaClient = GTCaptcha4Client.getClient(context)
                .init(captchaAppId)
                .addOnSuccessListener(new CaptchaSuccessListener(this, scene, context, requestJson, listener))
                .addOnFailureListener(new CaptchaFailureListener(this, context, scene))
                .addOnWebViewShowListener(new CaptchaWebViewShowListener(this, scene))
                .verifyWithCaptcha();
    }

    public void runGtCaptcha(Context context, String captchaAppId, JSONObject fields, boolean risk, String scene,
                             SingleDataClickListener listener) {
        // Forwards to startCaptcha with the given app ID, request fields and scene.
        startCaptcha(context, captchaAppId, fields, scene, listener);
    }

    /**
     * 先检查账号，再按配置决定是否弹出极验
     */
    public void showGtCaptcha(SdkActivity activity, String mobile, String captchaAppId, boolean skipCaptcha,
                              SingleDataClickListener listener, String scene) {
        // The account is checked first; AccountCheckCallback then uses skipCaptcha and the scene
        // to decide whether a captcha is shown.
        AccountManager.getInstance().checkAccount(activity, mobile,
                new AccountCheckCallback(this, mobile, skipCaptcha, listener, activity, scene));
    }

    public void loginWithCaptcha(SdkActivity activity, String account, String captchaAppId, SingleDataClickListener listener) {
        // Same flow as showGtCaptcha, with the scene fixed to "Login" and the captcha never
        // skipped.
        AccountManager.getInstance().checkAccount(activity, account,
                new AccountCheckCallback(this, account, false, listener, activity, "Login"));
    }

    public void verifyCaptchaWithTag(Context context, String scene, JSONObject requestJson, String account,
                              SingleDataClickListener listener) {
        // Takes the captcha app ID from the game config instead of from the caller.
        startCaptcha(context, SdkConfigManager.getInstance().getGameConfig().getGtCaptchaAppId(), requestJson, scene, listener);
    }

    public void requestCaptchaValidate(String gtResponse, JSONObject requestJson, String trackingId, SingleDataClickListener listener) {
        // Must follow startCaptcha, because the response callback is given captchaContext.
        // trackingId is sent as scene, and the captcha response fields are merged in before
        // signing.
        RequestParams params = new RequestParams();
        params.addBodyParameter("scene", trackingId);
        addJsonParams(params, gtResponse, "requestCaptchaValidate");
        DeviceUtils.signParams(params);
        post(ServerUrls.getCaptchaValidateUrl(), params,
                new CaptchaValidateCallback(this, captchaContext, trackingId, requestJson, params, listener));
    }

    // ---------------------------------------------------------------- 登录设备管理

    public void uploadFingerprint(SdkActivity activity, SingleDataClickListener listener) {
        Accounts accounts = SdkConfigManager.getInstance().getAccounts();
        RequestParams params = sessionParams(accounts);
        // The fingerprint is read from a file-backed preference and sent with the session to the
        // login-log endpoint.
        params.addBodyParameter("fingerprint", PreferenceHelper.getStringFromFile(activity, "collect_sp_name", "fingerprint_id"));
        DeviceUtils.addSignature(params, accounts.getSessionKey());
        post(ServerUrls.getLoginLogUrl(), params, new SingleDataRequestCallback(this, activity, listener));
    }

    /**
     * 手机验证后重置登录（下线所有设备）
     */
    public void resetLoginByMobile(SdkActivity activity, String mobileCodeKey, String trackingId) {
        // Goes to the same logout-all endpoint as handleRealNameKey; only the proof differs, here
        // a mobile code key.
        Accounts accounts = SdkConfigManager.getInstance().getAccounts();
        RequestParams params = sessionParams(accounts);
        params.addBodyParameter("mobile_code_key", mobileCodeKey);
        DeviceUtils.addSignature(params, accounts.getSessionKey());
        post(ServerUrls.getLogoutAllUrl(), params, new ResetLoginCallback(this, activity, trackingId, activity));
    }

    /**
     * 实名验证后重置登录
     */
    public void handleRealNameKey(Context context, String realNameKey, String from) {
        // Proof is a real-name key; from is passed to ResetLoginCallback where resetLoginByMobile
        // passes its tracking ID.
        Accounts accounts = SdkConfigManager.getInstance().getAccounts();
        RequestParams params = sessionParams(accounts);
        params.addBodyParameter("real_name_key", realNameKey);
        DeviceUtils.addSignature(params, accounts.getSessionKey());
        post(ServerUrls.getLogoutAllUrl(), params, new ResetLoginCallback(this, context, from, context));
    }

    public void submitIdentity(SdkActivity activity, String name, String idCard) {
        RequestParams params = realNameParams(name, idCard);
        DeviceUtils.addSignature(params, SdkConfigManager.getInstance().getAccounts().getSessionKey());
        // Sends the name and ID to the real-name verification endpoint, not to the set-real-name
        // endpoint used by verifyIdCard.
        post(ServerUrls.getVerifyRealNameUrl(), params, new RealNameVerifyCallback(this, activity));
    }

    public void showMessageDialog(SdkActivity activity, String mobile) {
        sdkInterface.openDevicePhoneVerify(activity, mobile);
    }

    public void showPrivacy(SdkActivity activity) {
        sdkInterface.openDeviceRealNameVerify(activity);
    }

    // ---------------------------------------------------------------- 实名/防沉迷结果

    public void notifyLoginSuccess() {
        if (loginCallback != null) {
            // The success is reported without account data.
            loginCallback.onLoginSuccess(null);
        }
    }

    public void notifyLoginFailed(int code, String msg) {
        if (loginCallback != null) {
            loginCallback.onLoginFailed(code, msg);
        }
    }

    /**
     * 未成年人不能进入游戏：回到历史账号页切换账号
     */
    public void showAccountSwitch() {
        // The current realNameState is passed as the page type of the history page.
        sdkInterface.openChangeAccount(context, realNameState);
    }

    /**
     * 登录已过期：提示后退出登录
     */
    public void showLoginExpiredDialog() {
        // Uses the stored context; the dialog's button listener gets both this manager and the
        // dialog.
        PrivacyDialog dialog = new PrivacyDialog(context, false, true);
        dialog.setContent(context, "登录状态已过期，请重新登录账号", "", "确定");
        dialog.setLoginAllListener(new DismissOnClickListener(this, dialog));
        dialog.showDialog();
    }

    // ---------------------------------------------------------------- 页面

    public void showAccountView(Context context, String fromModel) {
        // fromModel is passed on so the login page knows where it was opened from.
        sdkInterface.openLogin(context, fromModel);
    }

    public void showUrlPage(Context context, String fromModel) {
        sdkInterface.openAccount(context, fromModel);
    }

    public void showAccountPage(SdkActivity activity, String fromModel) {
        sdkInterface.openAccount(activity, fromModel);
    }

    public void showLoginPage(SdkActivity activity, String fromModel) {
        // Opens the mobile login page; fromModel is not passed on.
        sdkInterface.openMobLogin(activity);
    }

    public void showWelcomeView(SdkActivity activity, String fromModel) {
        sdkInterface.openSyVerify(activity);
    }

    public void showFloatingMenu(SdkActivity activity, String fromModel) {
        sdkInterface.openLoginModeMore(activity, fromModel);
    }

    public void startPasswordLogin(SdkActivity activity, String mobile, int codeType, int inputLength) {
        // Passes on the mobile number, code type and input length for the password page.
        sdkInterface.openMobilePassword(activity, mobile, codeType, inputLength);
    }

    public void showVerifyCodeLogin(SdkActivity activity, String mobile) {
        sdkInterface.openMobile(activity, mobile);
    }
}
