/*
 * Runs the username-and-password registration screen: the constructor records this model on
 * SdkActivityStack, shows the view from ViewFactory, binds the listeners and reports arrival on
 * the page. A register tap goes through AccountCheckListener and AccountStatusCallback, which call
 * registerAccount only for a new username. RegisterRequestCallback then handles the server reply,
 * using accountView and activity from this model. getModel pops the shared stack that the
 * constructor pushed onto.
 */
package com.elvano.sdk.platform.module.regist;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.RegisterListener;
import com.elvano.sdk.platform.common.color.ServerUrls;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.AnalysisReporter2;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.common.util.MonitorReporter;
import com.elvano.sdk.platform.login.SdkActivityStack;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.regist.contract.RegisterView;

public class RegistAccountModel extends BaseModel2 {

    RegisterView accountView;

    public RegistAccountModel(SdkActivity activity, Intent args) {
        SdkActivityStack stack = SdkActivityStack.getInstance();
        stack.push("com.elvano.sdk.platform.module.regist.RegistAccountModel");
        this.activity = activity;
        accountView = ViewFactory.getInstance().createRegistResultView(activity);
        this.activity.setContentView((View) accountView);
        // The listener fields declared below are initialized before this constructor body runs, so
        // the view receives non-null listeners here. The next-click slot opens the user terms, the
        // captcha-click slot opens the privacy page, and the same register listener goes to both
        // register bindings.
        accountView.bindNextClick(userTermsListener);
        accountView.bindCaptchaClick(privacyListener);
        accountView.bindRegister(this.activity, registerListener);
        accountView.bindRegisterListener(registerListener);
        AnalysisReporter2.reportEventWithType(activity, "YZSDK_RegisterPage", "到达注册页", 3);
        EventReporter.reportRegister(activity, "注册账号", "startregister");
    }

    private View.OnClickListener userTermsListener = new UserTermsClickListener(this);

    private View.OnClickListener privacyListener = new PrivacyClickListener(this);

    private RegisterListener registerListener = new AccountCheckListener(this);

    final void registerAccount(String username, String password, String captcha, String captchaKey) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", username);
        // Only the hashed password goes into the request; the raw one is passed on to
        // RegisterRequestCallback for the login that follows a success.
        params.addBodyParameter("password", CryptUtils.getMD5(password));
        params.addBodyParameter("type", "2");
        params.addBodyParameter("device_info", MonitorReporter.getInstance().getDeviceInfo(activity));
        params.addBodyParameter("op_id", SdkConfigManager.getInstance().getGameConfig().getOpId());
        // Captcha, captcha key and channel are optional: null or empty values are left out of the
        // body rather than sent blank.
        if (!TextUtils.isEmpty(captcha)) {
            params.addBodyParameter("captcha", captcha);
        }
        if (!TextUtils.isEmpty(captchaKey)) {
            params.addBodyParameter("captcha_key", captchaKey);
        }
        String channelId = SdkConfigManager.getInstance().getGameConfig().getChannel();
        if (!TextUtils.isEmpty(channelId)) {
            params.addBodyParameter("channel_id", channelId);
        }

        params.addBodyParameter("device_id", DeviceUtils.getDeviceId(activity));
        DeviceUtils.appendCommonParams(params);

        final HttpSender sender = new HttpSender();
        sender.sendRequest(HttpRequest.HttpMethod.POST, ServerUrls.getRegisterUrl(), params, new RegisterRequestCallback(this, activity, "正在注册...", username, password, captchaKey));
    }

    @Override
    protected String getModel() {
        // Each call pops SdkActivityStack once and returns the popped entry.
        SdkActivityStack stack = SdkActivityStack.getInstance();
        String pre = stack.pop();
        return pre;
    }

}
