/*
 * Serves as the one entry point a game calls for SDK setup, login, account binding, payment
 * gating, real-name checks, web pages, QR scanning and TapTap features. Most methods check
 * readiness and then hand off to LoginManager, BindManager, PayManager and other singletons. init
 * must run first: it resolves the channel id, builds the account navigator, starts the optional
 * third-party libraries, stores the config in SdkConfigManager and then starts AccountManager2.
 * Most user-facing calls then pass through isInited, and many also need SdkConfigManager to hold a
 * current account, doing nothing further otherwise. The instance is a lazily created process-wide
 * singleton that also holds two listeners set by the host.
 */
package com.elvano.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import cn.fly.FlySDK;
import cn.fly.verify.FlyVerify;

import com.taptap.services.update.TapUpdate;
import com.tds.common.utils.TapGameUtil;
import com.tencent.tauth.Tencent;
import com.elvano.analysis.AnalysisSDK;
import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.login.AccountManager2;
import com.elvano.sdk.platform.login.BindManager;
import com.elvano.sdk.platform.login.LoginManager;
import com.elvano.sdk.platform.login.PayManager;
import com.elvano.sdk.platform.login.SdkBaseProxy;
import com.elvano.sdk.platform.login.TapitkManager;
import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.BindCallback;
import com.elvano.sdk.platform.callback.DataReportListener;
import com.elvano.sdk.platform.callback.ExtRealNameCallback;
import com.elvano.sdk.platform.callback.FaceVerifyCallback;
import com.elvano.sdk.platform.callback.InitCallback;
import com.elvano.sdk.platform.callback.OnAuthenticationCallback;
import com.elvano.sdk.platform.callback.OnChildFCMResultListener;
import com.elvano.sdk.platform.callback.PayCallback;
import com.elvano.sdk.platform.callback.RealNameCallback;
import com.elvano.sdk.platform.callback.SingleClickListener;
import com.elvano.sdk.platform.callback.SuperPayListener;
import com.elvano.sdk.platform.callback.TapTapOpenReviewCallback;
import com.elvano.sdk.platform.callback.TapTapUpdateGameCallback;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.YZLogType;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.AnalysisReporter2;
import com.elvano.sdk.platform.common.util.Base64Codec;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.ClientMonitor;
import com.elvano.sdk.platform.common.util.ClientMonitorBean;
import com.elvano.sdk.platform.common.util.DensityUtil;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.util.PreferenceHelper;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.util.AccountDbSync;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.AccountNavigator;
import com.elvano.sdk.platform.module.base.AccountNavigatorImpl;
import com.elvano.sdk.platform.module.login.view.contract.DialogView;
import com.elvano.sdk.platform.third.CaptureLauncher;

import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * SDK 管理类，统一调用方式
 */
public final class SdkManager {
    /**
     * Shared instance, created on the first getInstance call and never reset by this class.
     */
    private static SdkManager sSdkManager;
    /**
     * Set by init. getSdkBaseInterface also creates it lazily when it is asked for before init.
     */
    private AccountNavigator mSdkBaseInterface;
    /**
     * Host-supplied payment handler used by melleRelPay. While it is null, those requests are
     * dropped.
     */
    private SuperPayListener superPayListener;
    /**
     * Host-supplied reporter used by melleRelReport. While it is null, reports are dropped.
     */
    private DataReportListener dataReportListener;

    // 沙箱试玩支付提示
    String[] payTips = {
            "",
            "由于您未满8周岁，已被纳入防沉迷系统，限制充值。",
            "由于您未满16周岁，已被纳入防沉迷系统，单笔充值金额不可高于50元。",
            "由于您未满16周岁，已被纳入防沉迷系统，月累充最多200元。",
            "由于您未满18周岁，已被纳入防沉迷系统，单笔充值金额不可高于100元。",
            "由于您未满18周岁，已被纳入防沉迷系统，月累充最多400元。",
    };

    /**
     * synchronized, so two threads calling at once cannot each build an instance. The lock is
     * taken on every call, not only the first.
     */
    public static synchronized SdkManager getInstance() {

        if (sSdkManager == null) {
            sSdkManager = new SdkManager();
        }
        return sSdkManager;
    }

    /**
     * 闪验初始化
     */
    public void mobSdkInit() {
        // The method is probed through reflection before it is called, so the call is skipped
        // rather than failing when the class or method is absent at runtime. The policy grant is
        // submitted as true before pre-verification starts.
        if (DeviceUtils.isMethodAvailable("cn.fly.FlySDK", "submitPolicyGrantResult", new Class[]{boolean.class})) {
            FlySDK.submitPolicyGrantResult(true);
        }
        // Class.forName throws when the callback type is missing. The catch turns that, and any
        // failure inside preVerify, into a debug log, so init carries on.
        try {
            //前置app授权
            if (DeviceUtils.isMethodAvailable("cn.fly.verify.FlyVerify", "preVerify",
                    new Class[]{Class.forName("cn.fly.verify.common.callback.OperationCallback")})) {
                // The pre-verification result goes to MobInitVerifyCallback, which holds a
                // reference to this manager.
                FlyVerify.preVerify(new MobInitVerifyCallback(this), true);
            }
        } catch (Exception exception) {
            Logger.debug("mobSdkInit-报错日志：" + exception);
        }

    }

    /**
     * 初始化SDK
     */
    public void init(Context context, GameConfig gameConfig, InitCallback callback) {
        // 动态设置log日志管控
        Logger.fetchLogControl(context);
        //请添加 GameConfig 初始化
        if (gameConfig == null) {
            // Without a config nothing else is set up and the callback is not invoked.
            // AccountManager2 therefore never initializes, and later isInited checks keep failing.
            ToastUtils.showToast(context, "请进行必要的初始化配置");
            return;
        }

        //初始化事件数据上报及客户端错误上报封装方法
        AnalysisReporter2.initAnalysis(context);

        // 读取Cps
        String cps = DeviceUtils.getCpsId(context);
        // The channel id comes from the primary source unless it is empty or "0". Otherwise the
        // fallback source is used, and then a default built from the app id. Example: both sources
        // empty with app id 1001 gives "1001_0_0". A fallback that returns "0" is kept, because
        // the second check only tests for empty.
        if (TextUtils.isEmpty(cps) || "0".equals(cps)) {
            cps = DeviceUtils.getCpsIdFallback(context);
        }

        if (TextUtils.isEmpty(cps)) {
            cps = gameConfig.getAppId() + "_0_0";
        }

        Logger.debug("cpsId=" + cps);

        Logger.debug("SDK init-version:6.2.4");
        Logger.debug("SDK init-sdk-type:" + gameConfig.getSdkType());

        // Always replaced here, so any navigator that getSdkBaseInterface created before init is
        // discarded.
        mSdkBaseInterface = new AccountNavigatorImpl();

        // 设置QQ的权限授予状态
        Tencent.setIsPermissionGranted(true);

        //服务及游戏更新SDK
        tapTapInit(context,gameConfig);

        //闪验初始化
        mobSdkInit();

        // 初始化游戏配置
        gameConfig.setChannel(cps);
        // The resolved cps is set on the config just before this call, so SdkConfigManager stores
        // it as the channel. This runs before account init, which is the step that receives the
        // host's InitCallback.
        SdkConfigManager.getInstance().init(gameConfig, context);

        // 初始化账户
        AccountManager2.getInstance().init(context, callback);
    }

    /**
     * Lets callers obtain a navigator even before init; init later replaces it with a fresh one.
     */
    public AccountNavigator getSdkBaseInterface() {
        if (mSdkBaseInterface == null) {
            mSdkBaseInterface = new AccountNavigatorImpl();
        }
        return mSdkBaseInterface;
    }

    /**
     * 封装判断SDK 是否已经初始化逻辑
     */
    private boolean isInited(Context context) {
        // Readiness is read from AccountManager2, not tracked here. The local account sync that
        // follows runs whether or not init has finished, each time any guarded method is called.
        boolean isInited = AccountManager2.getInstance().isInitialized();
        if (!isInited) {
            // 如果未初始化，提示
            ToastUtils.showToast(context, "未初始化");
        }

        // 同步本地账户信息
        AccountDbSync.getInstance().syncAccounts(context);
        return isInited;
    }

    /**
     * 游客登录
     */
    public void guestLogin(Context context, AccountCallback callback) {
        // The final true argument is passed through to LoginManager unchanged.
        if (isInited(context)) {
            LoginManager.getInstance().initAccountSession(context, callback, true);
        }
    }

    /**
     * 快速登录
     */
    public void fastLogin(Context context, AccountCallback callback) {

        //登录按钮事件上报，只包含一级界面
        AnalysisReporter.getInstance().reportLevel1("BeginLogin", "开始登录", "1");
        // Both level-1 events are reported first. Unlike login, fastLogin never calls isInited, so
        // neither the not-initialized toast nor the local account sync happens on this path.
        AnalysisReporter.getInstance().reportLevel1("Login", "登录", "2");

        LoginEventReporter.getInstance().reportNormalLogin("Guest");
        LoginManager.getInstance().startGuestLogin(context, callback);
    }

    /**
     * 打开登录页面
     */
    public void login(Context context, AccountCallback callback) {
        if (isInited(context)) {
            //登录按钮事件上报，只包含一级界面
            AnalysisReporter.getInstance().reportLevel1("BeginLogin", "开始登录", "1");
            AnalysisReporter.getInstance().reportLevel1("Login", "登录", "2");

            // Reached only after isInited succeeds, so the login events above are reported only
            // when the SDK is ready.
            LoginManager.getInstance().refreshLogin(context, callback);
        }
    }

    /**
     * 配置用户账号绑定
     */
    public void bind(Context context, BindCallback callback) {
        // Convenience overload that passes safeModel as false.
        bind(context, false, callback);
    }

    /**
     * 配置用户账号绑定
     */
    public void bind(Context context, boolean safeModel, BindCallback callback) {
        // Needs both init and a current account; otherwise nothing is started and the callback is
        // not called.
        if (isInited(context) && SdkConfigManager.getInstance().getAccounts() != null) {
            // This is a static field on EventReporter, so the GAME mode stays in effect for any
            // later code that reads it, not only for this bind.
            EventReporter.upgradeMode = EventReporter.CouponMode.GAME;
            BindManager.getInstance().bindWithMode(context, safeModel, callback);
        }
    }

    /**
     * 用户账号绑定信息查询
     */
    public void isBind(Context context, BindCallback callback) {
        // Same readiness and account gate as bind, but it only queries the state and leaves
        // EventReporter.upgradeMode untouched.
        if (isInited(context) && SdkConfigManager.getInstance().getAccounts() != null) {
            BindManager.getInstance().checkBind(context, callback);
        }
    }

    /**
     * 进入游戏后调用
     */
    public void enterGame(Activity activity) {
    }

    /**
     * 退出界面
     */
    public void exit(Context context, SingleClickListener listener) {
        // The false argument selects the exit variant of the panel; logout passes true.
        DialogView dialog = ViewFactory.getInstance().createLoginPanelView(context, false);
        Window window = dialog.getWindow2();
        if (window != null) {
            // The background is made transparent so only the panel's own drawing shows around the
            // content.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // copyFrom keeps the window's existing attributes, so only gravity, width and height
            // change afterwards.
            params.copyFrom(window.getAttributes());
            params.gravity = Gravity.CENTER_VERTICAL;

            // A fixed panel size of 305 by 132 dp, converted to pixels by DensityUtil for the
            // device.
            params.width = DensityUtil.dpToPx(context, 305.0F);
            params.height = DensityUtil.dpToPx(context, 132.0F);
            window.setAttributes(params);
        }

        // Only a positive-click handler is set here, wrapping the host listener together with the
        // dialog. logout also sets a negative one.
        dialog.setOnPositiveClickListener(new DialogDismissClickListener(this, dialog, listener));

        dialog.showDialog();
    }

    /**
     * 注销账户
     */
    public void logout(Context context, SingleClickListener listener) {
        DialogView dialog = ViewFactory.getInstance().createLoginPanelView(context, true);

        // These events are reported when the dialog is built, before the user confirms or cancels.
        AnalysisReporter.getInstance().reportLevel1("Basic", "基础功能", "11");
        AnalysisReporter.getInstance().reportLevel2("Logout", "退出登录", "11.6");

        Window window = dialog.getWindow2();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(window.getAttributes());
            params.gravity = Gravity.CENTER_VERTICAL;
            params.width = DensityUtil.dpToPx(context, 305.0F);
            params.height = DensityUtil.dpToPx(context, 132.0F);
            window.setAttributes(params);
        }
        // Confirm goes to LogoutConfirmClickListener with the host listener and context; cancel
        // only receives the dialog.
        dialog.setOnPositiveClickListener(new LogoutConfirmClickListener(this, dialog, listener, context));
        dialog.setOnNegativeClickListener(new LogoutCancelClickListener(this, dialog));

        dialog.showDialog();
    }

    /**
     * 退出登录
     */
    public void changeAccount(Context context) {
        // Skipped entirely when not initialized, apart from the toast shown by isInited.
        if (isInited(context)) {
            LoginManager.getInstance().logout(context, 0);
        }
    }

    /**
     * 实名认证校验
     */
    public void authentication(Context context, String amount, OnAuthenticationCallback callback) {
        // There are three outcomes. If either payment gate passes, code 0 is reported at once. If
        // the user is logged in, an order check runs on amount and its result goes through
        // AuthStatusCallback. Otherwise the real-name status is fetched and the callback is not
        // called.
        if (isInited(context) && SdkConfigManager.getInstance().getAccounts() != null) {
            if (payableWithAd() || payableWithNormal()) {
                // The null check guards only this immediate path; the order-check path passes the
                // callback into AuthStatusCallback as given.
                if (callback != null) {
                    callback.onResult(0, "");
                }
            } else if (LoginManager.getInstance().isLoggedIn()) {
                LoginManager.getInstance().createPayOrder(context, amount,
                        new AuthStatusCallback(this, callback));
            } else {
                LoginManager.getInstance().fetchRealNameStatus(context);
            }
        }
    }

    /**
     * 支付
     */
    public void pay(Context context, String serverId, String roleName, String roleId, String extra, String callBackInfo,
                    PayCallback callback) {

        // Same gate as authentication. When either check passes, the recharge starts directly and
        // no order check runs.
        if (isInited(context) && SdkConfigManager.getInstance().getAccounts() != null) {
            // 实名认证
            if (payableWithAd() || payableWithNormal()) {
                PayManager.startRecharge(context, serverId, roleName, roleId, extra, callBackInfo, callback);
            } else {
                if (LoginManager.getInstance().isLoggedIn()) {
                    // The order check receives serverId. All original arguments are carried in
                    // PayStatusCheckCallback so that the payment can continue once the result
                    // arrives.
                    LoginManager.getInstance().createPayOrder(context, serverId,
                            new PayStatusCheckCallback(this, context, serverId, roleName, roleId, extra, callBackInfo, callback));
                } else {
                    LoginManager.getInstance().fetchRealNameStatus(context);
                }
            }
        }

    }

    /**
     * 封装闪验授权前的状态验证
     */
    private boolean payableWithAd() {
        // Applies only once LoginManager reports the user as verified. A missing ad-authenticate
        // config then counts as permitted, so verified plus null returns true.
        if (LoginManager.getInstance().isVerified()) {
            InitConfig config = SdkConfigManager.getInstance().getAdAuthenticateV2();
            return config == null || config.adAuthenticate();
        }
        return false;
    }

    /**
     * 封装旧状态的验证逻辑
     */
    private boolean payableWithNormal() {
        // A missing authenticate config counts as permitted; otherwise the config's isReal flag
        // decides.
        InitConfig authenticateConfig = SdkConfigManager.getInstance().getAuthenticate();
        return authenticateConfig == null || authenticateConfig.isReal();
    }

    /**
     * 试玩充值
     */

    public void payTest(final Context context, final String productId, final PayCallback callback) {
        // Unlike pay, this skips the payableWithAd and payableWithNormal shortcuts. A logged-in
        // user always goes through the order check.
        if (isInited(context) && SdkConfigManager.getInstance().getAccounts() != null) {
            if (LoginManager.getInstance().isLoggedIn()) {
                // The order check uses a fixed amount of "500". The actual test amount travels
                // separately as productId to PayForbidFallbackCallback.
                LoginManager.getInstance().createPayOrder(context, "500", new PayForbidFallbackCallback(this, context, productId, callback));
            } else {
                //实名制提交
                LoginManager.getInstance().fetchRealNameStatus(context);
                return;
            }
        }
    }

    /**
     * Applies sandbox limits to a test recharge once an order check has produced code. Code 0
     * succeeds at once and code 1 is always refused. Codes 2 and 4 set a per-payment cap and then
     * draw on a monthly allowance stored per account uuid. Messages are taken from payTips by
     * index; a monthly refusal uses the next entry, code + 1.
     */
    final void payTestFactory(Context context, String productId, int code, PayCallback callback) {
        try {
            //productId这个字段提供测试充值的金额
            int payNum = Integer.parseInt(productId);
            if (code != 0) {
                if (code == 1) {
                    ToastUtils.showToast(context, payTips[code]);
                    callback.payResult(code, payTips[code], "0");
                    return;
                }
                // 单笔充值上限
                int payMax = 0;
                // Code 2 caps a single payment at 50 and code 4 at 100. Any other nonzero code
                // leaves payMax at 0, so every positive amount is refused with that code's
                // message.
                if (code == 2) {
                    payMax = 50;
                } else if (code == 4) {
                    payMax = 100;
                }
                // Example: code 2 with productId "60" gives 60 > 50, so the payment is refused
                // with payTips[2] and result code 2, and the stored allowance is untouched.
                if (payNum > payMax) {
                    ToastUtils.showToast(context, payTips[code]);
                    callback.payResult(code, payTips[code], "0");
                    return;
                } else {
                    Accounts account = SdkConfigManager.getInstance().getAccounts();
                    if (account != null && !TextUtils.isEmpty(account.getUuid())) {
                        // -999 表示本地尚无记录，按单笔上限的 4 倍作为月度额度
                        int savedPay = PreferenceHelper.getSandboxPayInt(context, account.getUuid());
                        // Example: code 2 with no stored record gives an allowance of 50 * 4 =
                        // 200. A payment of 30 leaves 170.
                        int sandboxPay = savedPay == -999 ? payMax * 4 : savedPay;
                        int leftPay = sandboxPay - payNum;
                        // Example: 20 remaining and a payment of 30 gives leftPay of -10, so the
                        // payment is refused with code 3 and payTips[3], and the stored value
                        // stays 20. Paying exactly the remainder leaves 0 and is allowed.
                        if (leftPay < 0) {
                            // 非法充值 超月度限额
                            ToastUtils.showToast(context, payTips[code + 1]);
                            callback.payResult(code + 1, payTips[code + 1], "0");
                            return;
                        }
                        // The reduced allowance is saved before success is reported, so the next
                        // test payment sees the new balance.
                        PreferenceHelper.putSandboxPayInt(context, account.getUuid(), leftPay);
                        callback.payResult(0, "支付成功", "0");
                    } else {
                        Logger.error("支付失败，账号为空");
                        ToastUtils.showToast(context, "支付失败，账号为空");
                        callback.payResult(6, "支付失败，账号为空", "0");
                        return;
                    }
                }
            } else {
                // Code 0 applies no cap and reads or writes no stored allowance.
                callback.payResult(code, "支付成功", "0");
            }
            // Reached after code 0 and after a capped payment that passed; every refusal returns
            // before this toast.
            ToastUtils.showToast(context, "支付成功");
        } catch (Exception e) {
            // Any exception raised in the block ends here, with a failure toast and result code 6.
            e.getStackTrace();
            Logger.error("支付失败");
            ToastUtils.showToast(context, "支付失败 参数错误");
            callback.payResult(6, "支付失败", "0");
        }
    }

    /**
     * 个人中心
     */
    public void personalCenter(Context context) {
        // This entry point opens LoginManager's real-name dialog once the SDK is initialized.
        if (isInited(context)) {
            LoginManager.getInstance().showRealNameDialog(context);
        }
    }

    /**
     * 显示实名认证界面
     */
    public void showRealNameView(Context context, RealNameCallback callback) {
        if (isInited(context) && SdkConfigManager.getInstance().getAccounts() != null) {
            // The callback is stored on LoginManager before the session sync starts.
            LoginManager.getInstance().setRealNameCallback(callback);
            LoginManager.getInstance().syncSession(context);
        }
    }

    /**
     * 显示实名认证界面
     */
    public void showAuthenticationFore(Context context, String engineId, RealNameCallback callback) {
        if (isInited(context) && SdkConfigManager.getInstance().getAccounts() != null) {
            LoginManager.getInstance().setRealNameCallback(callback);
            // Same as showRealNameView, but engineId is passed to the keyed session sync.
            LoginManager.getInstance().syncSessionWithKey(context, engineId);
        }
    }

    /**
     * 当前大账户是否已实名
     */
    public void hasRealNameAccount(Context context, RealNameCallback callback) {
        if (isInited(context) && SdkConfigManager.getInstance().getAccounts() != null) {
            // Needs init and a current account; otherwise the callback is never called.
            LoginManager.getInstance().verifyRealName(context, callback);
        }
    }

    /**
     * 人脸验证
     */
    public void faceVerify(Context context, FaceVerifyCallback callback) {
        if (isInited(context) && SdkConfigManager.getInstance().getAccounts() != null) {
            // Needs init and a current account; otherwise the callback is never called.
            LoginManager.getInstance().startFaceVerify(context, callback);
        }
    }

    public void checkFCM(Context context, OnChildFCMResultListener onChildFCMResultListener) {

        // This call has no init or account gate and goes straight to LoginManager.
        LoginManager.getInstance().checkChildFcm(context, onChildFCMResultListener);
    }

    public void setMelleRelPay(SuperPayListener listener) {
        // Only the most recent listener is kept; passing null turns melleRelPay into a no-op.
        this.superPayListener = listener;
    }

    public void setMelleRelReport(DataReportListener dataReportListener) {
        // Only the most recent listener is kept; passing null turns melleRelReport into a no-op.
        this.dataReportListener = dataReportListener;
    }

    public void melleRelPay(final String sdkName, final String superOrderId,
                            final String productId, final String productName, final String superAmount,
                            final String superCurrency, final String serverid, final int role_lv, final String roleId,
                            final String role_name, final String superCallbackUrl, final String token) {
        // With no listener set, the request is dropped and no result is produced.
        if (null != superPayListener) {
            // sdkName is not given to the listener. It is held in QrPayResultCallback along with
            // this manager and is used when the result comes back.
            superPayListener.pay(superOrderId, productId, productName, superAmount, superCurrency, serverid, role_lv, roleId,
                    role_name, superCallbackUrl, token, new QrPayResultCallback(this, sdkName));
        }
    }

    public void melleRelReport(final String eventId, final String reportType, final String reportName, final Map<String, String> paramsMap) {
        if (null != dataReportListener) {
            // The map is handed to the listener as received.
            dataReportListener.report(eventId, reportType, reportName, paramsMap);
        }
    }

    public void onNewIntent(Intent paramIntent)
    {
        // The intent is not read. A nonzero LoginManager.state takes priority and reopens that
        // platform view; otherwise a nonzero pendingCount shows the security center.
        if (LoginManager.getInstance().state != 0) {
            LoginManager.getInstance().showPlatformView(LoginManager.getInstance().state);
        } else if (LoginManager.getInstance().pendingCount != 0) {
            LoginManager.getInstance().showSecurityCenter();
        }
    }

    /**
     * 打开序列ID页面
     */
    public void openCdKeyUI(Activity activity) {
        AnalysisReporter.getInstance().reportLevel1("Basic", "基础功能", "11");
        AnalysisReporter.getInstance().reportLevel2("SequenceId", "序列ID", "11.7");
        // The level-1 and level-2 events are reported even when this gate fails; only the level-3
        // event depends on it.
        if (isInited(activity) && SdkConfigManager.getInstance().getAccounts() != null) {
            AnalysisReporter.getInstance().reportLevel3("OpenSequenceId", "进入序列ID页面", "11.7.1");
            LoginManager.getInstance().openPage(activity, "SequenceId");
        } else {
            // The failure is logged and reported to LoginEventReporter, but nothing is returned to
            // the caller.
            Logger.debug("openCdKeyUI-序列ID，callback error, 当前未登录或未初始化调用该接口");
            LoginEventReporter.getInstance().reportSequenceId(false, "当前未登录或未初始化调用该接口");
        }
    }

    /**
     * 对url进行编码
     */
    public String urlEncode(String url) {
        String result = "";
        // Null or empty input returns "" without encoding.
        if (TextUtils.isEmpty(url)) {
            return result;
        }
        try {
            // The bytes come from the default charset and are read back as UTF-8. On Android the
            // default is UTF-8, so the text is unchanged.
            url = new String(url.getBytes(), "UTF-8");
            // URLEncoder turns spaces into "+" and non-ASCII characters into UTF-8 percent
            // escapes; for example "a b" becomes "a+b". If encoding throws, result stays "".
            result = URLEncoder.encode(url, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 拼接用户信息参数通用方法
     * 
     */
    private String getServicesUrl(Map<String, Object> paramsMap) {
        // TreeMap keeps the keys sorted, so the same values always yield the same parameter string
        // and therefore the same signature.
        TreeMap<String, String> map = new TreeMap<>();
        GameConfig gameConfig = SdkConfigManager.getInstance().getGameConfig();
        // getAccounts must be non-null here; customService checks this before calling.
        map.put("account", SdkConfigManager.getInstance().getAccounts().getUuid());
        map.put("game_id", gameConfig.getGameId());
        map.put("op_id", gameConfig.getOpId());
        map.put("role_id", gameConfig.getRoleId());
        map.put("server_id", gameConfig.getServerId());
        if (paramsMap != null) {
            // Each optional value is cast to String, so a non-String entry throws
            // ClassCastException. Missing or empty values are left out of both the URL and the
            // signature.
            String clientVersion = (String)paramsMap.get("clientVersion");
            // 游戏客户端版本号
            if (!TextUtils.isEmpty(clientVersion)) {
                map.put("clientVersion", clientVersion);
            }
            String serverVersion = (String)paramsMap.get("serverVersion");
            // 游戏服务器版本号
            if (!TextUtils.isEmpty(serverVersion)) {
                map.put("serverVersion", serverVersion);
            }
            String expand = (String)paramsMap.get("expand");
            // 拓展字段
            if (!TextUtils.isEmpty(expand)) {
                map.put("expand", expand);
            }
            String phoneModel = (String)paramsMap.get("phoneModel");
            // 手机型号
            if (!TextUtils.isEmpty(phoneModel)) {
                map.put("phoneModel", phoneModel);
            }
            String netWorkType = (String)paramsMap.get("netWorkType");
            // 网络类型
            if (!TextUtils.isEmpty(netWorkType)) {
                map.put("netWorkType", netWorkType);
            }
        }

        RequestParams params = new RequestParams();
        for (Map.Entry entry : map.entrySet()) {
            params.addBodyParameter((String)entry.getKey(), (String)entry.getValue());
        }
        String oriParams = "";
        // When the rendered parameters contain "?", every "?" is removed to form the signing
        // input. Otherwise the input stays "" and only the fixed suffix is hashed.
        if (params.toString().contains("?")) {
            oriParams = params.toString().replace("?", "");
        }

        // MD5 is taken over the sorted parameters with a fixed suffix appended.
        String sign = CryptUtils.getMD5(oriParams + "service");
        Logger.debug("Url params = paramsString:" + oriParams + "\n md5:" + sign);
        // sign is appended only after hashing, so it is not part of its own input.
        params.addBodyParameter("sign", sign);
        String serviceUrl = "";
        // The base URL comes from config. If it is missing or empty, the result is the parameter
        // string alone.
        InitConfig initConfig = SdkConfigManager.getInstance().getServiceSdkUrl();
        if (initConfig != null) {
            String temp = initConfig.getValue();
            if (!TextUtils.isEmpty(temp)) {
                serviceUrl = temp;
            }
        }

        String url = serviceUrl + params.toString();
        Logger.debug("getServicesUrl: url:" + url + "\n serviceUrl:" + serviceUrl + "\n params:" + params.toString());

        return url;
    }

    /**
     * 查询礼包中心 params
     */
    private String getGiftPackCenterParams(GameConfig gameConfig, InitConfig initConfig) {

        TreeMap<String, String> map = new TreeMap<>();
        // Built the same way as getServicesUrl: sorted keys, then an MD5 over the joined
        // parameters with a suffix, then sign appended. The suffix and the field set differ.
        map.put("game_id", gameConfig.getGameId());
        //uuid需要单独拼接
        map.put("account", "0060015_" + SdkConfigManager.getInstance().getAccounts().getUuid());
        map.put("op_id", gameConfig.getOpId());
        //服id
        map.put("server_id", gameConfig.getServerId());
        //服名
        map.put("server_name", urlEncode(gameConfig.getServerName()));
        //角色id
        map.put("role_id", gameConfig.getRoleId());
        //角色名
        map.put("role_name", urlEncode(gameConfig.getRoleName()));

        // These fixed "0" fields are always sent and are always part of the signed input.
        map.put("opgame_id", "0");
        map.put("act_id", "0");
        map.put("role_head_id", "0");
        map.put("env", "0");
        map.put("sex", "0");
        map.put("extend", "0");
        //时间戳（毫秒）
        map.put("sign_time", "" + System.currentTimeMillis());

        // The map already includes sign_time in milliseconds, so each call produces a different
        // signature and URL.
        RequestParams params = new RequestParams();
        for (Map.Entry entry : map.entrySet()) {
            params.addBodyParameter((String)entry.getKey(), (String)entry.getValue());
        }

        String oriParams = "";
        if (params.toString().contains("?")) {
            oriParams = params.toString().replace("?", "");
        }

        // This suffix differs from the one used for the service URL, so the two signatures cannot
        // be swapped.
        String sign = CryptUtils.getMD5(oriParams + "YOUR_GIFT_PACK_SIGN_KEY");
        Logger.debug("Url params = paramsString:" + oriParams + "\n md5:" + sign);
        params.addBodyParameter("sign", sign);

        String giftUrl = "";
        // A null or empty config leaves giftUrl as "", so only the parameter string is returned.
        if (initConfig != null ) {
            String templ_url = initConfig.getValue();
            if (!TextUtils.isEmpty(templ_url)) {
                giftUrl = templ_url;
            }
        }

        String url = giftUrl + params.toString();

        return url;
    }

    /**
     * 隐私政策
     */
    public void privacy(Context context) {

        // There is no init gate here. When either config is missing, nothing is shown and nothing
        // is reported.
        InitConfig initConfig = SdkConfigManager.getInstance().getUserPrivacyUrl();
        GameConfig gameConfig = SdkConfigManager.getInstance().getGameConfig();

        // 请检查配置
        if (initConfig != null && gameConfig != null) {
            // The "show" argument, plus final true, is passed where customService and
            // giftPackCenter pass "hide".
            SdkBaseProxy.getInstance().show(context, initConfig.getValue(), false, gameConfig.getOrientation(), "show", true);
        }
    }

    /**
     * 客服
     */
    public void customService(Context context, Map<String, Object> serviceParams) {
        GameConfig gameConfig = SdkConfigManager.getInstance().getGameConfig();
        // Requires config and account, but skips isInited, so no toast is shown and no local
        // account sync runs.
        if (gameConfig == null || SdkConfigManager.getInstance().getAccounts() == null) {
            return;
        }
        // The URL is built before the click events are reported.
        String serviceUrl = getServicesUrl(serviceParams);// 游戏请检查配置

        //客服点击事件上报，包含一二级界面
        AnalysisReporter.getInstance().reportLevel1("Other", "拓展模块", "8");
        AnalysisReporter.getInstance().reportLevel2("CustomerService", "使用客服功能", "8.1");
        AnalysisReporter.getInstance().reportLevel3("OpenCustomerService", "打开客服", "8.1.1");

        // The extra "customService" argument selects the longer overload of show; giftPackCenter
        // passes false in the last position.
        SdkBaseProxy.getInstance().show(context, serviceUrl, false, gameConfig.getOrientation(), "hide", true, "customService");
    }

    /**
     * 礼包中心
     */
    public void giftPackCenter(Context context) {
        GameConfig gameConfig = SdkConfigManager.getInstance().getGameConfig();
        if (gameConfig == null || SdkConfigManager.getInstance().getAccounts() == null) {
            return;
        }

        InitConfig giftPackInitConfig = SdkConfigManager.getInstance().getGiftPackCenter();
        // Despite its name, params holds the complete gift-center URL, including the base and the
        // sign.
        String params = getGiftPackCenterParams(gameConfig, giftPackInitConfig);

        Logger.debug("giftPackCenterUrl params = url:" + params);
        //跳转礼包中心
        SdkBaseProxy.getInstance().show(context, params, false, gameConfig.getOrientation(),
                "hide", false);
    }

        /**
         * 调用扫码接口
         */
    public void scanQRCode(Activity activity) {
        // When the SDK is not initialized, the scan is not started and only an error is logged.
        if (isInited(activity)) {
            //扫码按钮事件上报
            AnalysisReporter.getInstance().reportLevel1("Basic", "基础功能", "11");
            AnalysisReporter.getInstance().reportLevel2("QrCode", "扫码", "11.1");

            // The scan result is not returned here; it comes back through onActivityResult.
            CaptureLauncher.startCapture(activity);
            return;
        }
        Logger.error("qrcode is not init");
    }

    /**
     * Handles only requestCode 256. Null data or missing extras are ignored. result_type 1 carries
     * a Base64 payload, result_type 2 is a failed scan, and any other type is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 处理扫描结果
        if (requestCode == 256) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    String encode = bundle.getString("result_string");
                    Logger.debug("二维码源码:" + encode);
                    // A null from the decoder is treated as a failed scan, with the same user
                    // message and reporting as result_type 2.
                    byte[] str = Base64Codec.decode(encode);
                    if (str == null) {
                        Logger.error("二维码扫码encode为空");
                        LoginManager.getInstance().showScanForbidden();

                        //二维码扫码失败事件上报
                        AnalysisReporter.getInstance().reportLevel3WithError("QrCodeParsingFailed", "扫码解析失败", "11.1.3","errorCode = " + bundle.getInt("result_type"));

                        //扫码服务端错误上报
                        ClientMonitorBean exceptionData = new ClientMonitorBean();
                        exceptionData.setSubProfession("scan");
                        exceptionData.setExcType("server");
                        exceptionData.setExcReason("developer");
                        exceptionData.setExcCode("100087");
                        exceptionData.setExcTitle("扫描二维码返回失败");
                        exceptionData.setExcDesc("扫描二维码返回失败");
                        exceptionData.setExcDetail("失败详情：【二维码扫码encode为空】");
                        // Both failure paths report exception code 100087, using the context
                        // stored in SdkConfigManager rather than an activity.
                        ClientMonitor.getInstance().reportLogin(SdkConfigManager.getInstance().getContext(), exceptionData);
                        return;
                    }
                    // The decoded bytes are turned into text with the platform default charset
                    // before LoginManager parses them.
                    String barcode = new String(str, 0, str.length);
                    Logger.debug("二维码扫描结果：" + barcode);
                    LoginManager.getInstance().parseScanResult(barcode);
                } else if (bundle.getInt("result_type") == 2) {
                    LoginManager.getInstance().showScanForbidden();

                    //二维码扫码失败事件上报
                    AnalysisReporter.getInstance().reportLevel3WithError("QrCodeParsingFailed", "扫码解析失败", "11.1.3","errorCode = " + bundle.getInt("result_type"));

                    //扫码服务端错误上报
                    ClientMonitorBean exceptionData = new ClientMonitorBean();
                    exceptionData.setSubProfession("scan");
                    exceptionData.setExcType("server");
                    exceptionData.setExcReason("developer");
                    exceptionData.setExcCode("100087");
                    exceptionData.setExcTitle("扫描二维码返回失败");
                    exceptionData.setExcDesc("扫描二维码返回失败,code=【" + bundle.getInt("result_type") + "】");
                    exceptionData.setExcDetail("失败详情：扫码登录失败");
                    // Only this path sets a third-party code, "2", which matches the result_type
                    // that led here.
                    exceptionData.setExcThirdCode("2");
                    ClientMonitor.getInstance().reportLogin(SdkConfigManager.getInstance().getContext(), exceptionData);
                    return;
                }
            }
        }
    }

    /**
     * 登录设备管理
     */
    public void openLoginDeviceMgr(final Context context) {
        // Despite the name, this delegates to LoginManager.showGuestBind after the init and
        // account gate.
        if (isInited(context) && SdkConfigManager.getInstance().getAccounts() != null) {
            LoginManager.getInstance().showGuestBind(context);
        }
    }

    public void showToast(Context context, String msg) {
        // A null context is ignored silently.
        if (context != null) {
            ToastUtils.showToast(context, msg);
        }
    }

    /**
     * 上报数据方法
     */
    public void submitExtendData(Context context, YZLogType type, Map<String, String> map) {
        // When the SDK is not initialized, the data is dropped; the only sign is the toast shown
        // by isInited.
        if (isInited(context)) {
            AnalysisReporter2.submitExtendData(context, type, map);
        }
    }

    /**
     * TapTap 一键下载更新游戏
     * @param callback  操作结果回调
     */
    public void tapTapUpdateGame(Activity activity, TapTapUpdateGameCallback callback) {
        // There is no init gate. The host callback is wrapped in TapUpdateCancelCallback together
        // with this manager.
        TapUpdate.updateGame(activity, new TapUpdateCancelCallback(this, callback));
    }

    private void tapTapInit(Context context,GameConfig config) {
        String tapTapClientId = config.getTapTapClientId();
        String tapTapClientToken = config.getTapTapClientToken();
        // A reflection probe on the method name lets init skip TapUpdate when it is absent. Only
        // the client id is logged; the token is not.
        if (DeviceUtils.isMethodAvailable("com.taptap.services.update.TapUpdate", "init")) {
            Logger.debug("TapTap init：{tapClientId:" + tapTapClientId + "}");
            TapUpdate.init(context, tapTapClientId, tapTapClientToken);
        }
    }

    /**
     * 是否支持Tap插件
     */
    public boolean hasTapitk() {
        // The answer comes entirely from TapitkManager's configuration state.
        return TapitkManager.getInstance().isConfigured();
    }

    /**
     * 展示Tap插件页签
     * @param activity 宿主Activity实例
     */
    public void showTapitk(Activity activity) {
        // The activity is handed to TapitkManager, which shows the page.
        TapitkManager.getInstance().initWithActivity(activity);
    }

    /**
     * 打开 TapTap 评论区
     * @param callback  操作结果回调
     */
    public void openTapTapCommentArea(String gameId, TapTapOpenReviewCallback callback) {
        // The activity is the context stored by AccountManager2 at init. The callback is invoked
        // on every path, so it must be non-null.
        Activity activity = getInitSdkActivity();
        if (activity == null) {
            Logger.error("openTapTapCommentArea activity is null");
            callback.onOpenFailed();
            return;
        }

        // The success or failure reported to the callback is whatever openReviewInTapTap returns.
        if (TapGameUtil.openReviewInTapTap(activity, gameId)) {
            callback.onOpenSuccess();
            Logger.error("openTapTapCommentArea 打开Tap评论区成功");
        } else {
            callback.onOpenFailed();
            Logger.error("openTapTapCommentArea 打开Tap评论区失败");
        }

    }

    /**
     * 游戏调用 TapTap 检查更新时调用。
     */
    public void checkTapTapUpdate(String url) {
        Activity activity = getInitSdkActivity();
        if (activity == null) {
            Logger.error("checkTapTapUpdate activity is null");
            return;
        }
        // With no activity available, the method returns after logging, and the url is not used.
        TapGameUtil.updateGameAndFailToWebInTapTap(activity, url);
    }

    /**
     * Returns null when init has not stored a context, or when the stored context is not an
     * Activity, for example an application context.
     */
    public Activity getInitSdkActivity() {
        Context context = AccountManager2.getInstance().getContext();

        if (context == null) {
            Logger.error("getInitSdkActivity context is null");
            return null;
        }
        // A non-Activity context is not cast, so the method returns null rather than throwing.
        Activity activity = (context instanceof Activity) ? (Activity) context : null;
        if (activity == null) {
            Logger.error("getInitSdkActivity activity is null");
        }
        return activity;
    }

    /**
     * 正式上报开关
     */
    public void setReportEnable(boolean enable) {
        // Forwarded as given to AnalysisSDK's HTTP reporting switch.
        AnalysisSDK.getInstance().setHttpReport(enable);
    }

    /**
     * 实名认证接口
     *
     * @param context 上下文
     * @param callback 结果回调
     */
    public void realNameAuthentication(Context context, String name, String idcard, ExtRealNameCallback callback) {
        // On success the callback is left to LoginManager and the method returns here.
        if (isInited(context) && SdkConfigManager.getInstance().getAccounts() != null) {
            LoginManager.getInstance().verifyExtRealName(context, name, idcard, callback);
            return;
        }
        // Reached when the SDK is uninitialized (after isInited's toast) or when there is no
        // account. Reports false with two nulls and a not-logged-in message, and the callback must
        // be non-null.
        callback.onResult(false, null, null, "当前未登录，请先登录");
    }
}
