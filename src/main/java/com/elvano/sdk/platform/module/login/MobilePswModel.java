/*
 * Shows the password login screen for a phone number. The constructor reads mobile (falling back
 * to account when empty) and type, then builds and shows the password view. Next it attaches the
 * listeners for the login result, back and switch-to-code actions. getModel names MobileModel as
 * the next screen, and getExtras hands back both mobile and type.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.MobilePswClickListener;
import com.elvano.sdk.platform.callback.onLoginErrorListener;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.login.view.contract.PasswordView;

public class MobilePswModel extends BaseModel2 {

    PasswordView passwordView;
    onLoginErrorListener errorListener = new MobilePswErrorListener(this);
    private MobilePswClickListener loginResultListener = new MobilePswLoginResultListener(this);
    private View.OnClickListener backClickListener = new MobilePswBackClickListener(this);
    private View.OnClickListener verifyCodeLoginClickListener = new VerifyCodeLoginClickListener(this);
    String mobile;
    String clientType;
    String accountHint = "";
    private int type;

    public MobilePswModel(SdkActivity activity, Intent args) {
        this.activity = activity;
        mobile = args.getStringExtra("mobile");
        // -1 stands for an absent type and is passed on unchanged by getExtras.
        type = args.getIntExtra("type", -1);
        if (TextUtils.isEmpty(mobile)) {
            mobile = args.getStringExtra("account");
        }
        passwordView = ViewFactory.getInstance().createVerifyView(this.activity);
        // The number becomes the field hint; if both extras are absent, null reaches the view.
        passwordView.setPasswordHint(mobile);

        this.activity.setContentView((View) passwordView);
        passwordView.setPasswordVisible(true);
        passwordView.setMobilePswListener(loginResultListener);
        passwordView.setOnClearClickListener(backClickListener);
        passwordView.setOnToggleClickListener(verifyCodeLoginClickListener);
    }

    @Override
    protected String getModel() {
        return "com.elvano.sdk.platform.module.login.MobileModel";
    }

    @Override
    protected Intent getExtras() {
        Intent intent = new Intent(activity, SdkActivity.class);
        intent.putExtra("mobile", mobile);
        // Returns the type read in the constructor, so a round trip through MobileModel keeps -1
        // when it was absent.
        intent.putExtra("type", type);
        return intent;
    }
}
