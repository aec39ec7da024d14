/*
 * Drives the main login page. The constructor pushes this model on SdkActivityStack, builds the
 * login view and enables the guest buttons from the game config and existing guest accounts. It
 * also binds the view callbacks to listener objects that each receive this model. The QQ and
 * TapTap flows read app ids from SDK config JSON and hand off to their SDKs, and QQ results are
 * routed back through onActivityResult. WeChat results arrive through the static wxLogin, which
 * uses the newest page's activity. onResume resyncs accounts, recomputes guest availability and
 * closes the loading dialog, and getModel pops the stack entry the constructor pushed.
 */
package com.elvano.sdk.platform.module.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.taptap.sdk.TapLoginHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.AccountDbSync;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.sendcode.SendCodeRequester;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.login.AccountManager2;
import com.elvano.sdk.platform.login.LoginManager;
import com.elvano.sdk.platform.login.SdkActivityStack;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.loading.api.LoadingDialogApi;
import com.elvano.sdk.platform.module.login.view.contract.LoginPageView;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectModelNew extends BaseModel2 {

    /**
     * Created on the first QQ login attempt that finds a valid app id, and reused afterwards, so a
     * later change to the QQ app id in config does not reach this page.
     */
    private Tencent tencent;

    /**
     * Static so that wxLogin, which has no instance, can reach a page. Each constructor overwrites
     * it with the newest page's activity, and wxLogin clears it once that activity is finishing.
     */
    private static Activity currentActivity;

    private LoadingDialogApi loadingDialog;

    /**
     * True when LoginManager reports no guest account for this activity.
     */
    private boolean notLoggedIn = true;

    private String mobile;
    LoginPageView loginView;

    public SelectModelNew(SdkActivity activity, Intent data) {
        SdkActivityStack.getInstance().push(SelectModelNew.class.getName());
        //埋点：展示【登录页】
        LoginEventReporter.getInstance().reportPrivacy("",false,true);
        this.activity = activity;
        currentActivity = (Activity) activity;
        Intent intent = data;
        mobile = intent.getStringExtra("mobile");
        GameConfig gc = SdkConfigManager.getInstance().getGameConfig();
        // Guest buttons are enabled only when guest login is on in the game config and no guest
        // account exists yet. onResume recomputes this.
        notLoggedIn = !LoginManager.getInstance().hasGuestAccount(this.activity);
        boolean enableGuest = false;
        if (gc != null) {
            enableGuest = gc.enableGuest();
        }

        loginView = ViewFactory.getInstance().createPasswordView(activity);

        loginView.setButtonsEnabled(enableGuest && notLoggedIn);

        loginView.setAccountText(mobile);

        // The back button is hidden when the stack holds at most one entry, meaning this page,
        // just pushed, is alone. Opened first, a size of 1 hides it; opened over another page, a
        // size of 2 shows it. A null stack leaves it visible.
        boolean finisLoginView = false ;
        if(SdkActivityStack.getInstance().getStack()!=null){
            finisLoginView = SdkActivityStack.getInstance().getStack().size() <= 1;
        }
        loginView.setBackVisible(!finisLoginView);

        // The listener fields used here are instance field initializers, which Java runs before
        // the constructor body, so none of them is null at this point; what each one triggers is
        // decided by its own class.
        loginView.setOnForgotClickListener(mobileLoginClickListener);
        loginView.setOnHelpClickListener(qqLoginClickListener);

        loginView.setOnCodeClickListener(verifyCodeClickListener);
        loginView.setOnAgreeClickListener(guestLoginClickListener);
        loginView.setOnPolicyClickListener(tapLoginClickListener);

        loginView.setOnServiceClickListener(wechatClickListener);
        loginView.setOnPrivacyClickListener(accountLoginClickListener);
        loginView.setSecondaryDataListener(guestSelectListener);
        loginView.setPhoneDataListener(mobileSelectListener);
        loginView.setOnRegisterClickListener(elvanoLoginClickListener);
        loginView.setNextCallback(wechatLoginListener);
        loginView.setNextListener(taptapLoginListener);

        loginView.setSingleDataListener(singleDataListener);

        this.activity.setContentView((View) loginView);
    }

    /**
     * A dialog that is already showing is reused by changing only its message, so repeated calls
     * never stack dialogs. Otherwise a fresh cancelable dialog is created and shown only while the
     * activity is not finishing.
     */
    private void showLoading(String message) {
        if (activity == null) {
            return;
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.setMessage(message);
            return;
        }

        loadingDialog = ViewFactory.getInstance().createPaymentView((Activity) activity);
        loadingDialog.setCancelable(true);
        loadingDialog.setMessage(message);
        if (!activity.isFinishing()) {
            loadingDialog.show();
        }
    }

    final void onMobileLogin() {

        // Without a session the mob SDK init is restarted and the user is told to retry. The
        // welcome view opens only on a later call, once a session exists.
        if (SdkConfigManager.getInstance().getSession() == null) {
            SdkManager.getInstance().mobSdkInit();
            ToastUtils.showToast(activity, "移动网络不给力，请稍后再试");
            return;
        }

        LoginManager.getInstance().showWelcomeView(activity, SelectModelNew.class.getName());
    }

    final void onElvaNoLogin() {
        //埋点：普通页-登录终点
        LoginEventReporter.getInstance().reportNormalLogin("ElvaNo");
        LoginManager.getInstance().showUrlPage(activity, SelectModelNew.class.getName());
    }

    final void onGuestLogin() {
        //埋点：普通页-登录终点
        LoginEventReporter.getInstance().reportNormalLogin("Guest");
        LoginManager.getInstance().startGuestLogin(activity, null);
    }

    final void onWeChatLogin() {
        //埋点：普通页-登录终点
        LoginEventReporter.getInstance().reportNormalLogin("WeChat");
        LoginManager.getInstance().startLogin(activity);
    }

    /**
     * Reads client_id from the TapTap config JSON. A missing config, malformed JSON or an empty id
     * each ends with a toast before the SDK is touched. The login-end event is reported first, so
     * it is recorded even on those early exits. The SDK is initialised, then given the result
     * listener, and only then started.
     */
    final void onTapTapLogin() {
        //埋点：普通页-登录终点
        LoginEventReporter.getInstance().reportNormalLogin("TapTap");
        InitConfig initConfig = SdkConfigManager.getInstance().getTaptap();
        if (initConfig == null) {
            ToastUtils.showToast(activity, "获取TapTap配置失败");
            return;
        }

        String clientId = null;
        try {
            JSONObject object = new JSONObject(initConfig.getValue());
            clientId = object.getString("client_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(clientId)) {
            ToastUtils.showToast(activity, "获取TapTap参数失败");
            return;
        }

        TapLoginHelper.init(activity, clientId);
        TapLoginHelper.registerLoginCallback(new TapLoginResultListener(this));
        TapLoginHelper.startTapLogin(activity, new String[]{"public_profile"});
    }

    /**
     * As on the TapTap path, the analytics event is sent before the config checks. The login
     * result comes back through onActivityResult into qqUiListener.
     */
    final void onQqLogin() {
        //埋点：普通页-登录终点
        LoginEventReporter.getInstance().reportNormalLogin("QQ");
        InitConfig qqConfig = SdkConfigManager.getInstance().getQq();
        if (qqConfig == null) {
            ToastUtils.showToast(activity, "获取QQ配置失败");
            return;
        }

        if (tencent == null) {
            String qqAppId = null;
            try {
                JSONObject object = new JSONObject(qqConfig.getValue());
                qqAppId = object.getString("app_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(qqAppId)) {
                ToastUtils.showToast(activity, "获取QQ参数失败");
                return;
            }
            tencent = Tencent.createInstance(qqAppId, activity.getApplicationContext());
        }
        // The loading dialog stays up until dismissLoading runs, for example from onResume when the
        // QQ screen returns.
        showLoading("加载中...");
        tencent.login(activity, "get_user_info,get_simple_userinfo", qqUiListener);
    }

    /**
     * Does nothing once the activity is null or finishing, and swallows any exception from
     * dismissing, so callers such as onResume can call it at any time.
     */
    protected void dismissLoading() {
        try {
            if (activity == null) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A guest account may have been created while another page was in front. On resume, accounts
     * are synced, the guest button state is recomputed and any loading dialog is closed.
     */
    @Override
    public void onResume() {
        AccountDbSync.getInstance().syncAccounts(activity);
        GameConfig gc = SdkConfigManager.getInstance().getGameConfig();
        notLoggedIn = !LoginManager.getInstance().hasGuestAccount(activity);
        boolean enableGuest = false;
        if (gc != null) {
            enableGuest = gc.enableGuest();
        }
        if (loginView != null) {
            loginView.setButtonsEnabled(notLoggedIn && enableGuest);
        }
        dismissLoading();
    }

    /**
     * Entry point for a WeChat authorisation result, which arrives without a page instance. A
     * finishing activity is treated as no page. With no page, a toast goes to AccountManager2's
     * context if it has one, and the result is dropped. Otherwise code and state are wrapped as
     * JSON and sent to LoginManager as a wxuser third-party login. For example, code "abc" and
     * state "s1" give {"code":"abc","state":"s1"}.
     */
    public static void wxLogin(String code, String state) {
        if (currentActivity != null && currentActivity.isFinishing()) {
            currentActivity = null;
        }
        if (currentActivity == null) {

            if (AccountManager2.getInstance().getContext() != null) {
                ToastUtils.showToast(AccountManager2.getInstance().getContext(), "登录失败，请重试");
            }

            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
            object.put("state", state);
            Logger.error("json="+object.toString());
            LoginManager.getInstance().loginThirdParty(currentActivity, object.toString(),
                    "wxuser", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.error("onActivityResult" + resultCode + "," + requestCode);
        // Forwards every activity result to the QQ SDK so that a QQ login result reaches
        // qqUiListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqUiListener);
    }

    /**
     * 监听
     */
    private NextClickListener wechatLoginListener = new LoginNextClickListener(this);
    private NextClickListener taptapLoginListener = new CaptchaClickListener(this);

    private View.OnClickListener elvanoLoginClickListener = new AccountAllPrivacyClickListener(this);

    private SingleDataClickListener mobileSelectListener = new SelectPrivacyLinkListener(this);

    private SingleDataClickListener guestSelectListener = new SelectLoginPrivacyLinkListener(this);

    private View.OnClickListener verifyCodeClickListener = new OpenSelfClickListener(this);


    private View.OnClickListener qqLoginClickListener = new ReloadClickListener(this);


    private View.OnClickListener mobileLoginClickListener = new PrinoDorAccountClickListener(this);


    private View.OnClickListener guestLoginClickListener = new GuestClickListener(this);


    private View.OnClickListener tapLoginClickListener = new WeChatClickListener(this);


    private View.OnClickListener accountLoginClickListener = new TapLoginClickListener2(this);


    private View.OnClickListener wechatClickListener = new QqLoginClickListener2(this);


    /**
     * Shared by tencent.login and onActivityResult, so the direct and activity-result paths report
     * to the same listener.
     */
    private IUiListener qqUiListener = new QqLoginListener(this);

    private SingleDataClickListener singleDataListener = new LoginMenuClickListener(this);
    //---------------begin 手机验证码--------------------

    int codeType;
    /**
     * codeType and token are package-private and not assigned in this class. verifyCode passes
     * both to checkPhoneCode, and they hold the defaults 0 and null until something sets them.
     */
    String token;

    /**
     * The geekSign value is passed on as given; the result goes to SendPhoneCodeCallback, which
     * holds this model.
     */
    public void sendVerifyCode(String phone, int resType, String geekSign) {
        SendCodeRequester.getInstance().sendCodeWithVerifyToken(activity, phone, resType, geekSign,
                new SendPhoneCodeCallback(this));
    }

    /**
     * An empty code only shows a toast and reports a VerifiLogVerifiCodeFailed event. Otherwise
     * the code and mobile are trimmed for the request, so " 1234 " is sent as "1234", while
     * PhoneLoginVerifyCodeCallback receives the untrimmed mobile.
     */
    public void verifyCode(String code, String mobile) {

        if (code == null || TextUtils.isEmpty(code)) {
            ToastUtils.showToast(activity, "请输入验证码");
            AnalysisReporter.getInstance().reportLevel4WithError("VerifiLogVerifiCodeFailed", "验证手机号登录验证码失败", "2.3.3.8", "未输入验证码");
        } else {
            SendCodeRequester.getInstance()
                    .checkPhoneCode(activity, mobile.trim(), codeType, code.trim(), token, null, new PhoneLoginVerifyCodeCallback(this,mobile));
        }
    }
    //---------------end 手机验证码--------------------

    @Override
    protected String getModel() {
        // Pops the entry the constructor pushed.
        return SdkActivityStack.getInstance().pop();
    }
}
