/*
 * Registers a guest account and then logs straight into it. register stores the caller's context
 * in the shared context field and calls requestRegister. requestRegister shows the loading dialog,
 * builds and signs a POST body, and hands RegisterRequestCallback the result. On success,
 * RegisterCallbackAdapter calls login with the new user. login posts that user's credentials and
 * passes the reply to GuestLoginCallback. register must run first, since showLoading and
 * dismissLoading read the context field and never the context argument.
 */
package com.elvano.sdk.platform.module.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.common.color.ServerUrls;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.common.view.sendcode.Callback2;
import com.elvano.sdk.platform.entity.User;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.loading.api.LoadingDialogApi;

public class AccountLoginManager {
    /**
     * Written only by register; a dialog is shown only while this holds an Activity, so other
     * contexts get no loading dialog.
     */
    Context context;
    /**
     * One dialog shared by the register and login steps, so both stages reuse a single dialog.
     */
    private LoadingDialogApi loadingDialog;

    private void requestRegister(Context context, final Callback2<User> callback) {
        showLoading("正在注册...");
        RequestParams params = new RequestParams();
        HttpSender sender = new HttpSender();
        params.addBodyParameter("type", "6");
        params.addBodyParameter("device_id", DeviceUtils.getDeviceId(context));
        params.addBodyParameter("device_info", MonitorReporter.getInstance().getDeviceInfo(context));
        params.addBodyParameter("op_id", SdkConfigManager.getInstance().getGameConfig().getOpId());
        String channel = SdkConfigManager.getInstance().getGameConfig().getChannel();
        // channel_id is sent only when the configured channel is non-null and non-empty; otherwise
        // the key is left out.
        if (!TextUtils.isEmpty(channel)) {
            params.addBodyParameter("channel_id", channel);
        }
        // Runs after every body parameter has been added, in both this method and login.
        DeviceUtils.signParams(params);
        sender.sendRequest(HttpRequest.HttpMethod.POST, ServerUrls.getRegisterUrl(), params, new RegisterRequestCallback(this, context, params, callback));
    }

    private void showLoading(String msg) {
        if (this.context instanceof Activity) {
            // If the dialog is already showing, only its text changes. When login follows
            // register, the message switches from registering to logging in on the same dialog.
            if (this.loadingDialog == null || !this.loadingDialog.isShowing()) {
                this.loadingDialog = ViewFactory.getInstance().createPaymentView((Activity) this.context);
                this.loadingDialog.setCancelable(false);
                this.loadingDialog.setMessage(msg);
                // The dialog is still created for a finishing Activity but never shown there.
                if (!((Activity) this.context).isFinishing()) {
                    this.loadingDialog.show();
                }
            } else {
                this.loadingDialog.setMessage(msg);
            }
        }
    }

    protected void dismissLoading() {
        // Any exception during dismissal is swallowed, so a failed dismiss never reaches the
        // callback chain.
        try {
            if (this.context instanceof Activity) {
                Activity activity = (Activity) this.context;
                if (activity != null && !activity.isFinishing() && this.loadingDialog != null && this.loadingDialog.isShowing()) {
                    this.loadingDialog.dismiss();
                }
            }
        } catch (Exception e) {
        }
    }

    public void register(Context context, AccountCallback callback) {
        this.context = context;
        requestRegister(context, new RegisterCallbackAdapter(this, callback, context));
    }

    /**
     * Reached from RegisterCallbackAdapter.onSuccess with the user the server returned. It sends
     * that user's username and password along with the same device and config fields as
     * registration.
     */
    final void login(Context context, User user, AccountCallback callback) {
        showLoading("正在登录...");
        RequestParams params = new RequestParams();
        HttpSender sender = new HttpSender();
        params.addBodyParameter("username", user.getUsername());
        params.addBodyParameter("password", user.getPassword());
        params.addBodyParameter("os", DeviceUtils.getOs());
        params.addBodyParameter("device_id", DeviceUtils.getDeviceId(context));
        params.addBodyParameter("device_info", MonitorReporter.getInstance().getDeviceInfo(context));
        params.addBodyParameter("op_id", SdkConfigManager.getInstance().getGameConfig().getOpId());
        String channel = SdkConfigManager.getInstance().getGameConfig().getChannel();
        if (!TextUtils.isEmpty(channel)) {
            params.addBodyParameter("channel_id", channel);
        }
        DeviceUtils.signParams(params);

        sender.sendRequest(HttpRequest.HttpMethod.POST, ServerUrls.getTLoginUrl(), params, new GuestLoginCallback(this, callback, context, params, user));
    }
}
