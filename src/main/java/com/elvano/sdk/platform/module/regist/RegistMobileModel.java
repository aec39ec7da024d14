/*
 * Phone-registration screen whose package-visible fields are shared with the listener classes.
 * CaptchaVerifyListener sets codeType, CaptchaTokenCallback sets captchaToken and starts the
 * countdown, and requestSmsCode sends both to SendCodeRequester, with MobileCodeCallback handling
 * the result. The mobile comes from the Intent's "mobile" extra and is shown on the view. Unlike
 * the other registration models, it does not push onto SdkActivityStack, and getModel returns a
 * fixed class name.
 */
package com.elvano.sdk.platform.module.regist;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.ClickCallResultListener;
import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.sendcode.SendCodeRequester;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.regist.contract.MobileRegisterContract;

public class RegistMobileModel extends BaseModel2 {

    MobileRegisterContract view;
    String mobile;
    String captchaToken;
    int codeType = 0;

    private NextClickListener nextClickListener = new MobileNextClickListener(this);
    private ClickCallResultListener captchaListener = new CaptchaResultListener(this);

    public RegistMobileModel(SdkActivity activity, Intent args) {
        this.activity = activity;
        mobile = args.getStringExtra("mobile");
        view = ViewFactory.getInstance().createRegistStepView(activity);
        view.setPhone(mobile);
        this.activity.setContentView((View) view);
        view.bindSendCode(captchaListener);
        view.bindNextClick(nextClickListener);
    }

    public void requestSmsCode(String mobile, String mobilecode) {
        DeviceUtils.hideSoftInput(activity);
        // A null or empty phone stops here with a verify-phone toast and no request.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast(activity, "请验证手机号");
            return;
        } else {
            SendCodeRequester requester = SendCodeRequester.getInstance();
            requester.checkPhoneCode(activity, mobile, codeType, mobilecode, captchaToken, "", new MobileCodeCallback(this, mobile));
        }
    }

    @Override
    protected String getModel() {
        return "com.elvano.sdk.platform.module.login.SelectModelNew";
    }

    /**
     * Has no body and does not call super, so none of BaseModel2's onDestroy runs.
     */
    @Override
    public void onDestroy() {

    }
}
