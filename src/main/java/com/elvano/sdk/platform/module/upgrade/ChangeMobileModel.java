/*
 * Drives the page that checks the mobile number already bound to an account before it is changed.
 * The constructor reads mobile and type from the launching intent, builds the view and wires three
 * listeners that each hold this model. The captcha button goes through OldMobileClickListener and
 * OldMobileCodeCallback to sendNewMobileCode, and OldMobileSendCallback then stores the returned
 * uuid. The next button calls sendVerifyCode, and OldMobileVerifyCallback moves on and finishes
 * the activity. The constructor pushes this class name on SdkActivityStack, and getModel pops the
 * top entry.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.PreferenceHelper;
import com.elvano.sdk.platform.common.view.sendcode.SendCodeRequester;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.login.SdkActivityStack;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.upgrade.contract.MobileBindContract;

public class ChangeMobileModel extends BaseModel2 {

    /**
     * Shared with the callbacks, which stop its captcha timer once a code has been sent.
     */
    MobileBindContract view;
    protected String mobile;
    protected String captchaToken;
    /**
     * Set by OldMobileSendCallback on a successful send, or filled lazily from the configured
     * Accounts in sendVerifyCode; stays null if neither happens.
     */
    String uuid;
    /**
     * Is -1 when the intent has no "type" extra; passed unchanged to both the send and the check
     * requests.
     */
    protected int type;
    /**
     * Created during field initialisation, before the constructor body sets activity, so the
     * listeners may read model fields only when clicked, never while being built.
     */
    private View.OnClickListener captchaClickListener = new OldMobileClickListener(this);
    private NextClickListener nextClickListener = new NextStepListener(this);
    private View.OnClickListener cancelClickListener = new CancelClickListener(this);

    public ChangeMobileModel(SdkActivity activity, Intent extras) {
        SdkActivityStack.getInstance().push("com.elvano.sdk.platform.module.upgrade.ChangeMobileModel");
        this.activity = activity;
        mobile = extras.getStringExtra("mobile");
        type = extras.getIntExtra("type", -1);
        view = ViewFactory.getInstance().createUpgradeNoticeView(activity);
        activity.setContentView((View) view);

        EventReporter.reportChangeMobile(activity, "验证现有手机号", "changemobile");

        view.setPhoneTip(mobile);
        view.setCaptchaSendListener(captchaClickListener);
        view.bindNextButtonListener(nextClickListener);
        view.bindEditorNextListener(activity, nextClickListener);
        view.setUnreceivedListener(cancelClickListener);
    }

    /**
     * Checks the code the user typed. The uuid from the send response is used when present; only a
     * null or empty uuid falls back to the Accounts uuid. The username comes from the
     * "upgrade_username" preference.
     */
    public void sendVerifyCode(String data) {
        SendCodeRequester requester = SendCodeRequester.getInstance();
        if (TextUtils.isEmpty(uuid)) {
            Accounts accounts = SdkConfigManager.getInstance().getAccounts();
            if (accounts != null) {
                uuid = accounts.getUuid();
            }
        }
        String username = PreferenceHelper.getStringDefault(activity, "upgrade_username");
        requester.checkPhoneCode(activity, username, type, data, uuid, captchaToken,
                new OldMobileVerifyCallback(this));
    }

    /**
     * Requests an SMS code for the given mobile with the captcha token, tagged "ChangeMobile";
     * OldMobileSendCallback handles the reply.
     */
    public void sendNewMobileCode(String mobile, String captchaToken) {
        SendCodeRequester.getInstance().sendCodeRequest(activity, mobile, type, captchaToken, "ChangeMobile", new OldMobileSendCallback(this));
    }

    @Override
    protected String getModel() {
        // Pops the top entry of the stack, which pairs with the push in the constructor.
        return SdkActivityStack.getInstance().pop();
    }

    @Override
    protected Intent getExtras() {
        // Carries only the mobile forward; type is not included.
        Intent forward = new Intent(activity, SdkActivity.class);
        forward.putExtra("mobile", mobile);
        return forward;
    }

}
