/*
 * Lazily created singleton that fronts the account flows: some methods forward page-opening calls
 * to the navigator taken from SdkManager, and others build a POST to the check-account or register
 * URL. Each request starts with the username and adds channel_id only when the configured channel
 * is non-empty. DeviceUtils.signParams runs after all body fields are added, and then HttpSender
 * sends the request. Responses go to callback objects that receive this manager and the context
 * twice: once for the progress dialog and once for their own use. The navigator is set inside
 * getInstance, so every caller must go through getInstance first.
 */
package com.elvano.sdk.platform.login;

import android.content.Context;
import android.text.TextUtils;

import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.common.color.ServerUrls;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.common.view.sendcode.Callback2;
import com.elvano.sdk.platform.entity.AccountStatus;
import com.elvano.sdk.platform.module.base.AccountNavigator;

/**
 * 账号管理
 */
public final class AccountManager {

    /**
     * Single shared instance, created on the first getInstance call and kept for the life of the
     * class.
     */
    private static AccountManager instance;

    /**
     * Navigator shared by the forwarding methods, which use it directly without a null check; it
     * stays null until getInstance copies it from SdkManager.
     */
    private static AccountNavigator sdkBaseInterface;

    private AccountManager() {
    }

    /**
     * 获取接口实例
     */
    public static synchronized AccountManager getInstance() {
        // The method is synchronized, so concurrent first calls still create only one instance.
        if (instance == null) {
            instance = new AccountManager();
        }

        // The copy is retried on every call while the field is still null, so a navigator that
        // SdkManager only provides later is still picked up.
        if (sdkBaseInterface == null) {
            sdkBaseInterface = SdkManager.getInstance().getSdkBaseInterface();
        }
        return instance;
    }

    /**
     * This and the next two methods forward straight to the navigator and send no request
     * themselves.
     */
    public void onAppStart(Context context) {
        sdkBaseInterface.openRegistAccount(context);
    }

    public void bindUserAccount(Context context, String userName) {
        sdkBaseInterface.openRegistCaptcha(context, userName);
    }

    public void openAccountPage(Context context, String pageTitle, String userName) {
        sdkBaseInterface.openRegistMobile(context, pageTitle, userName);
    }

    /**
     * 校验账号是否存在
     */
    public void checkAccount(Context context,
                             String userName, Callback2<AccountStatus> callback) {

        // Plain existence check: only the username and the optional channel are sent, and
        // CheckAccountExistCallback interprets the response.
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", userName);
        String channel = SdkConfigManager.getInstance().getGameConfig().getChannel();
        // TextUtils.isEmpty covers both null and "", so a missing channel is left out of the body
        // instead of being sent as an empty value.
        if (!TextUtils.isEmpty(channel)) {
            params.addBodyParameter("channel_id", channel);
        }
        // Signing is the last step before sending and comes after every body field is added; add
        // new fields above this line.
        DeviceUtils.signParams(params);
        new HttpSender().sendRequest(HttpRequest.HttpMethod.POST,
                ServerUrls.getCheckAccountUrl(), params,
                new CheckAccountExistCallback(this, context, "正在检测账号...", context,
                        callback));
    }

    /**
     * The current username is read from the navigator's page description, not from any stored
     * account record.
     */
    public String getCurrentUsername() {
        return sdkBaseInterface.getPageDesc();
    }

    /**
     * 注册手机号
     */
    public void registerMobile(Context context, String userName,
                               String mobileCodeKey) {
        // The registration body holds the username, the fixed type "10", the caller's
        // mobileCodeKey, the device id and info, and the game's op_id; on success RegisterCallback
        // logs in with the credentials the server returns.
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", userName);
        params.addBodyParameter("type", "10");
        params.addBodyParameter("mobile_code_key", mobileCodeKey);
        params.addBodyParameter("device_id", DeviceUtils.getDeviceId(context));
        params.addBodyParameter("device_info",
                MonitorReporter.getInstance().getDeviceInfo(context));
        params.addBodyParameter("op_id", SdkConfigManager.getInstance()
                .getGameConfig().getOpId());
        String channel = SdkConfigManager.getInstance().getGameConfig().getChannel();
        if (!TextUtils.isEmpty(channel)) {
            params.addBodyParameter("channel_id", channel);
        }
        DeviceUtils.signParams(params);
        new HttpSender().sendRequest(HttpRequest.HttpMethod.POST,
                ServerUrls.getRegisterUrl(), params,
                new RegisterCallback(this, context, "正在注册...", context));
    }

    /**
     * 携带系统和设备信息校验账号
     */
    public void checkAccountWithDevice(Context context,
                                       String userName, Callback2<AccountStatus> callback) {

        // Uses the same endpoint as checkAccount but also sends os and device_id, and hands the
        // answer to CheckPhoneStatusCallback instead.
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", userName);
        params.addBodyParameter("os", DeviceUtils.getOs());
        params.addBodyParameter("device_id", DeviceUtils.getDeviceId(context));
        String channel = SdkConfigManager.getInstance().getGameConfig().getChannel();
        if (!TextUtils.isEmpty(channel)) {
            params.addBodyParameter("channel_id", channel);
        }
        DeviceUtils.signParams(params);
        new HttpSender().sendRequest(HttpRequest.HttpMethod.POST,
                ServerUrls.getCheckAccountUrl(), params,
                new CheckPhoneStatusCallback(this, context, "正在检测账号...", context,
                        callback));
    }

    /**
     * 校验账号
     */
    public void checkAccountSimple(Context context,
                                   String userName, Callback2<AccountStatus> callback) {
        // Sends the same body as checkAccount; only the response handler differs, here
        // CheckAccountCallback.
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", userName);
        String channel = SdkConfigManager.getInstance().getGameConfig().getChannel();
        if (!TextUtils.isEmpty(channel)) {
            params.addBodyParameter("channel_id", channel);
        }
        DeviceUtils.signParams(params);
        new HttpSender().sendRequest(HttpRequest.HttpMethod.POST,
                ServerUrls.getCheckAccountUrl(), params,
                new CheckAccountCallback(this, context, "正在检测账号...", context,
                        callback));
    }
}
