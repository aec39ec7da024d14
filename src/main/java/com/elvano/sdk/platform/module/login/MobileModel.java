/*
 * Runs the verification-code login for a phone number on top of SendCodeModel, using the primary
 * code type. The number comes from the mobile extra, or from the account extra when mobile is
 * empty. When SendCodeModel delivers a code key, onCodeKeyReceived logs in with that key and the
 * number. The submit button instead switches to password login, passing the same number, the code
 * type and the input length.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.text.TextUtils;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.onLoginErrorListener;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.view.sendcode.SendCodeModel;
import com.elvano.sdk.platform.entity.MobileCodeKey;
import com.elvano.sdk.platform.login.LoginManager;

public class MobileModel extends SendCodeModel {

    private onLoginErrorListener errorListener = new MobileLoginErrorListener(this);
    private String mobileNumber;
    /**
     * Passed to the superclass as this screen's type; onSubmit forwards the inherited codeType to
     * password login.
     */
    public static final int CODE_TYPE_PRIMARY = 1;
    public static final int CODE_TYPE_SECONDARY = 2;

    public MobileModel(SdkActivity activity, Intent args) {
        super(activity, args, CODE_TYPE_PRIMARY, "返回上一级", "reveri",
                3, "关闭短信验证登录", "closeveri");
        setButtonEnabled(true);
        mobileNumber = args.getStringExtra("mobile");
        // A missing or empty mobile extra falls back to account, so callers may use either key.
        if (TextUtils.isEmpty(mobileNumber)) {
            mobileNumber = args.getStringExtra("account");
        }
        setSubmitText("使用密码登录");
    }

    @Override
    public void onCodeKeyReceived(MobileCodeKey mobileCodeKey) {
        LoginManager.getInstance()
                .loginByMobile(activity, mobileNumber, mobileCodeKey.getMobileCodeKey(), errorListener);
    }

    @Override
    public void onSubmit() {
        EventReporter.reportMobileLogin(activity, "密码登录", "passwordlogin");
        LoginManager.getInstance()
                .startPasswordLogin(activity, mobileNumber, codeType, getInputLength());
    }

    @Override
    public void onStart2() {

        super.onStart2();
        // Runs after the superclass; onStart2 reports verifail2 and onStop reports verifail1.
        EventReporter.reportMobileLogin(activity, "验证失败", "verifail2");
    }

    @Override
    public void onStop() {
        super.onStop();
        EventReporter.reportMobileLogin(activity, "验证失败", "verifail1");
    }

    @Override
    protected String getModel() {
        return "com.elvano.sdk.platform.module.login.SelectModelNew";
    }

    @Override
    protected Intent getExtras() {
        Intent intent = new Intent(activity, SdkActivity.class);
        intent.putExtra("mobile", mobileNumber);
        return intent;
    }
}
