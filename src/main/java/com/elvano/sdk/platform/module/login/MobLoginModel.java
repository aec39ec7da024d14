/*
 * Builds the main login screen and routes each button to a login path: one-click mobile
 * verification, the account page, guest, WeChat, QQ or TapTap. Each path reports a login event and
 * then hands off to LoginManager or a third-party SDK. The constructor attaches listener objects
 * that call back into this model's package-private methods. It also stores the activity statically
 * so the static wxLogin can send a WeChat code without an instance. QQ login opens a loading
 * dialog and depends on onActivityResult passing results to the Tencent SDK with the same
 * qqUiListener; dismissLoading closes that dialog.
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
import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.SingleClickListener;
import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.callback.onThirdLoginListener;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.login.AccountManager2;
import com.elvano.sdk.platform.login.LoginManager;
import com.elvano.sdk.platform.login.SdkActivityStack;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.loading.light.LoadingDialog;
import com.elvano.sdk.platform.module.login.view.contract.MultiButtonView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login hub offering one-click mobile, ElvaNo account, guest, WeChat, QQ and TapTap login. The
 * constructor pushes this class name onto SdkActivityStack, and getModel pops one entry.
 */
public class MobLoginModel extends BaseModel2 {

    /**
     * Only wxLogin reads this field, and wxLogin is static. The constructor sets it; while it is
     * null the WeChat code is dropped and a failure toast is shown instead of a login request.
     */
    private static Activity currentActivity;
    /**
     * Created lazily by qqLogin from the app_id in the QQ config, then reused for later QQ logins
     * on this model.
     */
    Tencent tencent;
    /**
     * showLoading reuses this dialog while it is showing and replaces it otherwise.
     */
    private LoadingDialog loadingDialog;
    private View.OnClickListener privacyAllClickListener = new PrivacyAllClickListener(this);
    private final SingleClickListener mobLoginClickListener = new MobLoginClickListener(this);
    private final SingleDataClickListener phoneSelectListener = new PrivacyCheckChangeListener(this);
    private final SingleDataClickListener accountSelectListener = new MobLoginPrivacyClickListener(this);
    private final SingleDataClickListener areaSelectListener = new MobLoginOperatorsPrivacyClickListener(this);
    private View.OnClickListener selectModelClickListener = new MobLoginSelectModelClickListener(this);
    private View.OnClickListener guestAccountClickListener = new MobLoginGuestAccountClickListener(this);
    private View.OnClickListener wxClickListener = new MobLoginWeChatClickListener(this);
    private View.OnClickListener tapClickListener = new MobLoginTapClickListener(this);
    private View.OnClickListener openClickListener = new MobLoginOpenClickListener(this);
    /**
     * Shared by tencent.login in qqLogin and by onActivityResult, so the SDK result reaches the
     * listener that started the QQ login.
     */
    IUiListener qqUiListener = new QQLoginUiListener(this);
    private View.OnClickListener qqClickListener = new QQLoginClickListener(this);
    private SingleDataClickListener loginTypeClickListener = new LoginTypeClickListener(this);

    public MobLoginModel(SdkActivity activity, Intent intent) {
        LoginEventReporter.getInstance().reportPrivacy("", false, true);
        // getModel pops one entry from the same stack, so each constructed model adds one entry
        // that a getModel call removes.
        SdkActivityStack.getInstance().push("com.elvano.sdk.platform.module.login.MobLoginModel");
        this.activity = activity;
        // Each new instance replaces the static reference that wxLogin reads.
        currentActivity = activity;
        final MultiButtonView multiButtonView = ViewFactory.getInstance()
                .createAgreementView(activity);
        multiButtonView.setPhoneSelectListener(phoneSelectListener);
        multiButtonView.setAccountSelectListener(accountSelectListener);
        multiButtonView.setAreaSelectListener(areaSelectListener);
        multiButtonView.setSingleClickListener(mobLoginClickListener);
        multiButtonView.setOnOkClickListener(openClickListener);
        multiButtonView.setOnSettingClickListener(privacyAllClickListener);
        multiButtonView.setOnCloseClickListener(new MobLoginGuestClickListener(this));
        multiButtonView.setOnMenuClickListener(new AccountLoginClickListener(this));
        multiButtonView.setOnTitleClickListener(new GuestLoginClickListener(this));
        multiButtonView.setOnSearchClickListener(new WxLoginClickListener(this));
        multiButtonView.setOnShareClickListener(new QqLoginEntryClickListener(this));
        multiButtonView.setOnHelpClickListener(new TapLoginClickListener(this));
        multiButtonView.setSingleDataSelectListener(loginTypeClickListener);
        // Every listener is attached before the view becomes the content.
        this.activity.setContentView((View) multiButtonView);

    }

    /**
     * 静态入口，转调 showLoading
     */
    static void callShowLoading(MobLoginModel model, String message) {
        // Lets listener classes in this package open the private showLoading; a null model throws
        // NullPointerException here.
        model.showLoading(message);
    }

    /**
     * If a dialog is already showing, only its message changes, so repeated calls never stack
     * dialogs. Otherwise it builds a new cancelable dialog and shows it only when the activity is
     * not finishing; on a finishing activity the new dialog is kept in the field but never shown.
     */
    private void showLoading(String message) {
        if (this.activity == null) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.setMessage(message);
        } else {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setCancelable(true);
            loadingDialog.setMessage(message);
            if (!activity.isFinishing()) {
                loadingDialog.show();
            }
        }
    }

    /**
     * Posts the WeChat code and state as a JSON string to third-party login with type wxuser and
     * no listener. A stored activity that is finishing is cleared first, so a stale screen takes
     * the failure path. That path shows a toast through AccountManager2's context when one is set,
     * and does nothing visible otherwise.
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
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            jsonObject.put("state", state);
            Logger.error("wxuser login request");
            LoginManager.getInstance()
                    .loginThirdParty(currentActivity, jsonObject.toString(), "wxuser", (onThirdLoginListener) null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    final void selectLogin() {
        LoginManager.getInstance().showAccountView(activity, "com.elvano.sdk.platform.module.login.MobLoginModel");
    }

    /***
     * 一键登录
     */
    final void mobLogin() {
        LoginEventReporter.getInstance().reportNormalLogin("MobLogin");
        LoginManager.getInstance().startOneClickVerify(activity);
    }

    /**
     * 游族登录
     */
    final void accountLogin() {
        LoginEventReporter.getInstance().reportNormalLogin("ElvaNo");
        LoginManager.getInstance()
                .showUrlPage(activity, "com.elvano.sdk.platform.module.login.MobLoginModel");
    }

    /**
     * 游客登陆
     */
    final void guestLogin() {
        LoginEventReporter.getInstance().reportNormalLogin("Guest");
        LoginManager.getInstance()
                .startGuestLogin(activity, (AccountCallback) null);
    }

    /**
     * 微信登录
     */
    final void wxLogin() {
        LoginEventReporter.getInstance().reportNormalLogin("WeChat");
        Intent intent = new Intent();
        // The target class is resolved under the host app's package at run time; for example,
        // package com.example gives com.example.wxapi.WXEntryActivity.
        intent.setClassName(activity, activity.getPackageName() + ".wxapi.WXEntryActivity");
        intent.putExtra("wxFlag", true);
        activity.startActivity(intent);
    }

    /**
     * QQ登录
     */
    final void qqLogin() {
        LoginEventReporter.getInstance().reportNormalLogin("QQ");
        // QQ needs an app_id inside the JSON value of the qq config. A missing config, bad JSON or
        // a missing key each show a toast and return before the loading dialog opens.
        InitConfig qq = SdkConfigManager.getInstance().getQq();
        if (qq == null) {
            ToastUtils.showToast(activity, "获取QQ配置失败");
            return;
        }
        if (tencent == null) {
            String appId = null;
            try {
                JSONObject jsonObject = new JSONObject(qq.getValue());
                appId = jsonObject.getString("app_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(appId)) {
                ToastUtils.showToast(activity, "获取QQ参数失败");
                return;
            }
            tencent = Tencent.createInstance(appId, activity.getApplicationContext());
        }
        // This method never closes the dialog; it stays open until dismissLoading runs.
        showLoading("加载中...");
        tencent.login(activity, "get_user_info,get_simple_userinfo", qqUiListener);
    }

    /**
     * TapTap登录
     */
    final void tapLogin() {
        Logger.error("TapLogin");
        LoginEventReporter.getInstance().reportNormalLogin("TapTap");
        // Unlike QQ, TapTap is initialized again and a new callback is registered on every tap.
        // Any exception while parsing leaves clientId null, which leads to the toast below.
        InitConfig taptap = SdkConfigManager.getInstance().getTaptap();
        if (taptap == null) {
            ToastUtils.showToast(activity, "获取TapTap配置失败");
            return;
        }
        String clientId = null;
        try {
            JSONObject jsonObject = new JSONObject(taptap.getValue());
            clientId = jsonObject.getString("client_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(clientId)) {
            ToastUtils.showToast(activity, "获取TapTap参数失败");
            return;
        }
        TapLoginHelper.init(activity, clientId);
        TapLoginHelper.registerLoginCallback(new TapTapLoginCallback(this));
        TapLoginHelper.startTapLogin(activity, new String[]{"public_profile"});
    }

    /**
     * Skips dismissal while the activity is finishing. Any exception from the dialog is caught and
     * printed rather than propagated.
     */
    protected void dismissLoading() {
        try {
            if (this.activity == null) {
                return;
            }
            if (!this.activity.isFinishing()) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is passed to the Tencent SDK together with qqUiListener, whatever
        // its request code.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqUiListener);
    }

    @Override
    protected String getModel() {
        // Each call removes one entry from the shared stack, pairing with the push in the
        // constructor.
        return SdkActivityStack.getInstance().pop();
    }
}
