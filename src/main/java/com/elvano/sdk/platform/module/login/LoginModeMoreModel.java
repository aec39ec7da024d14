/*
 * Offers the extra login methods: guest, WeChat, QQ and TapTap. The constructor pushes its class
 * name onto SdkActivityStack, stores the activity in a static field and wires the toolbar view's
 * listeners, each built with this model. The start methods hand off to LoginManager or to the QQ
 * and TapTap SDKs. QQ login shows a loading dialog that dismissLoading closes. The static wxLogin
 * forwards a WeChat code and state through the stored activity.
 */
package com.elvano.sdk.platform.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.taptap.sdk.TapLoginHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.callback.onThirdLoginListener;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.login.AccountManager2;
import com.elvano.sdk.platform.login.LoginManager;
import com.elvano.sdk.platform.login.SdkActivityStack;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.loading.light.LoadingDialog;
import com.elvano.sdk.platform.module.login.view.contract.ToolbarView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录方式更多
 */
public class LoginModeMoreModel extends BaseModel2 {
    /**
     * Created lazily on the first QQ login and reused afterwards, so the app id is parsed only
     * once per model.
     */
    private Tencent tencent;
    private IUiListener qqListener = new QqLoginUiListener(this);
    private SingleDataClickListener modeClickListener = new LoginModeMorePrivacyClickListener(LoginModeMoreModel.this);
    private LoadingDialog loadingDialog;
    /**
     * Static so that wxLogin can reach the last opened screen. Each new instance
     * overwrites it.
     */
    private static Activity currentActivity;

    public LoginModeMoreModel(SdkActivity activity, Intent intent) {
        super();
        SdkActivityStack.getInstance().push(LoginModeMoreModel.class.getName());
        this.activity = activity;

        currentActivity = activity;
        ToolbarView registerView = ViewFactory.getInstance().createRegisterView(this.activity);
        registerView.setSingleDataListener(this.modeClickListener);
        registerView.setOnAgreeClickListener(new LoginModeMoreFirstClickListener(this));
        registerView.setOnLoginClickListener(new LoginModeMoreGuestClickListener(this));
        registerView.setOnRegisterClickListener(new LoginModeMoreSecondClickListener(this));
        registerView.setOnForgotClickListener(new LoginModeMoreMobClickListener(this));
        registerView.setOnPhoneClickListener(new LoginModeMoreMobLoginClickListener(this));
        registerView.setOnEmailClickListener(new LoginModeMoreThirdClickListener(this));
        registerView.setOnHelpClickListener(new LoginModeMoreFourthClickListener(this));
        activity.setContentView((View) registerView);
    }


    /**
     * A dialog that is already showing is reused by just changing its text. Otherwise a new
     * cancelable dialog replaces it and is shown only while the activity is not finishing. Nothing
     * happens when there is no activity.
     */
    private void showLoadingDialog(String tip) {
        if (activity == null) {
            return;
        }

        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.setMessage(tip);
        } else {
            this.loadingDialog = new LoadingDialog(activity);
            this.loadingDialog.setCancelable(true);
            this.loadingDialog.setMessage(tip);
            if (!activity.isFinishing())
                this.loadingDialog.show();
        }
    }


    /**
     * Entry point for the WeChat result. If no screen is open, it only shows a retry
     * toast, using AccountManager2's context when present.
     */
    public static void wxLogin(String code, String state) {
        // A finishing screen is treated the same as no screen, and the stale reference is dropped.
        if (currentActivity != null && currentActivity.isFinishing()) {
            currentActivity = null;
        }
        if (currentActivity == null) {
            Context ctx = AccountManager2.getInstance().getContext();
            if (ctx != null) {
                ToastUtils.showToast(ctx, "登录失败，请重试");
            }
            return;
        }
        // For example, code "abc" and state "s1" become {"code":"abc","state":"s1"}, which is sent
        // as a string with type wxuser and no listener.
        JSONObject params = new JSONObject();
        try {
            params.put("code", code);
            params.put("state", state);
            Logger.error("wxuser login");
            LoginManager.getInstance().loginThirdParty(currentActivity, params.toString(), "wxuser",
                    (onThirdLoginListener) null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    final void onGuestLogin() {
        EventReporter.reportLogin(activity, "登录方式选择_游客登录","guest");
        LoginEventReporter.getInstance().reportNormalLogin("Guest");
        LoginManager.getInstance().startGuestLogin(this.activity, (AccountCallback) null);
    }


    final void onWxLogin() {
        EventReporter.reportLogin(activity, "登录方式选择_第三方_微信","wechat");
        // Unlike QQ, no loading dialog is shown before this login starts.
        LoginManager.getInstance().startLogin(activity);
    }


    final void onQqLogin() {
        EventReporter.reportLogin(this.activity, "登录方式选择_第三方_QQ","qq");

        InitConfig config = SdkConfigManager.getInstance().getQq();
        // A missing QQ config, a value that is not JSON, or one without app_id each end with a
        // toast and no login attempt.
        if (config == null) {
            ToastUtils.showToast(this.activity, "获取QQ配置失败");
            return;
        }

        // Only the first call on this model parses the config; later calls reuse the existing
        // instance even if the config has changed.
        if (this.tencent == null) {
            String id = null;
            try {
                JSONObject obj = new JSONObject(config.getValue());
                id = obj.getString("app_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(id)) {
                ToastUtils.showToast(this.activity, "获取QQ参数失败");
                return;
            }
            this.tencent = Tencent.createInstance(id, this.activity.getApplicationContext());
        }

        // The dialog is shown before login starts and stays up until dismissLoading is called.
        this.showLoadingDialog("加载中...");
        this.tencent.login(this.activity, "get_user_info,get_simple_userinfo", this.qqListener);
    }

    /**
     * Guards against a missing activity, a finishing activity, no dialog and a hidden dialog. Any
     * exception from dismiss is printed and swallowed.
     */
    protected void dismissLoading() {
        try {
            if (activity == null) {
                return;
            }
            if (!activity.isFinishing() && this.loadingDialog != null && this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getModel() {
        return SdkActivityStack.getInstance().pop();
    }

    /**
     * Unlike QQ, the client id is read on every call, and TapLoginHelper is initialised and given
     * a new callback each time before login starts with the public_profile scope.
     */
    final void onTapLogin() {
        Logger.error("TapLogin");
        InitConfig config = SdkConfigManager.getInstance().getTaptap();
        if (config == null) {
            ToastUtils.showToast(this.activity, "获取TapTap配置失败");
            return;
        }
        String clientId = null;
        try {
            JSONObject obj = new JSONObject(config.getValue());
            clientId = obj.getString("client_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(clientId)) {
            ToastUtils.showToast(this.activity, "获取TapTap参数失败");
            return;
        }

        TapLoginHelper.init(this.activity, clientId);
        TapLoginHelper.registerLoginCallback(new TapLoginResultCallback(this));
        TapLoginHelper.startTapLogin(this.activity, new String[]{"public_profile"});
    }
}
