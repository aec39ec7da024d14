/*
 * Drives the page where the user enters a new mobile number to replace the one already checked.
 * The constructor reads the mobile code key, the old mobile and the type from the intent, then
 * builds the view. It attaches ReBindCaptchaListener to the captcha button and
 * ReBindMobileListener to both the next button and the editor action. submitMobile sends the new
 * number with the code key to BindManager.verifyMobile.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.ClickCallResultListener;
import com.elvano.sdk.platform.common.util.DeviceUtils;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.login.BindManager;
import com.elvano.sdk.platform.login.SdkActivityStack;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.upgrade.contract.RebindCaptchaContract;

public class ReBindMobileModel extends BaseModel2 {

    RebindCaptchaContract view;
    protected String tempMobile;
    /**
     * The number that submitMobile checks and sends; it must be filled before that call or the
     * call stops at the toast.
     */
    protected String newMobile;
    /**
     * Read from the "mobile_code_key" extra and passed unchanged to verifyMobile.
     */
    protected String mobileCodeKey;
    protected String mobile;
    protected int type;

    private ClickCallResultListener bindClickListener = new ReBindCaptchaListener(this);
    private ClickCallResultListener verifyClickListener = new ReBindMobileListener(this);

    public ReBindMobileModel(SdkActivity activity, Intent extras) {
        SdkActivityStack.getInstance().push("com.elvano.sdk.platform.module.upgrade.ReBindMobileModel");
        this.activity = activity;
        mobileCodeKey = extras.getStringExtra("mobile_code_key");
        mobile = extras.getStringExtra("mobile");
        type = extras.getIntExtra("type", -1);

        view = ViewFactory.getInstance().createUpgradeInstallView(activity);
        activity.setContentView((View) view);

        EventReporter.reportChangeMobile(activity, "到达更换绑定手机号页", "chmb");

        view.setCaptchaSendListener(bindClickListener);
        view.bindNextButtonListener(verifyClickListener);
        view.bindEditorNextListener(activity, verifyClickListener);
    }

    /**
     * Hides the keyboard first. A null, empty or invalid newMobile shows a toast and returns
     * without a request; the username is passed through as given.
     */
    public void submitMobile(String username) {
        DeviceUtils.hideKeyboard(activity);
        if (TextUtils.isEmpty(newMobile) || !DeviceUtils.isValidMobile(newMobile)) {
            ToastUtils.showToast(activity, "请验证手机号");
            return;
        }

        BindManager.getInstance().verifyMobile(activity, newMobile, username,
                mobileCodeKey);
    }

    @Override
    protected String getModel() {
        return SdkActivityStack.getInstance().pop();
    }

    @Override
    protected Intent getExtras() {
        // Carries the old mobile and a fixed type of 5 forward.
        Intent forward = new Intent(activity, SdkActivity.class);
        forward.putExtra("mobile", mobile);
        forward.putExtra("type", 5);
        return forward;
    }

}
