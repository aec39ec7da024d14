/*
 * Shows the page offered when the user cannot receive the SMS code, pointing to customer service.
 * The constructor takes mobile and type from the launching intent and the contact details from
 * SdkConfigManager, then attaches CustomerServiceClickListener. buildTipText both returns the
 * button text and may overwrite failMessage, and it runs in the constructor before any click can
 * copy that field.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.CallListener;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.login.SdkActivityStack;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.upgrade.contract.ServiceCallContract;

public class FindSmsTipModel extends BaseModel2 {
    protected String mobile;
    private String serviceNumber = "4000000000";
    /**
     * Text copied to the clipboard on click; replaced by the service value only when the first
     * branch of buildTipText is taken.
     */
    String failMessage = "获取失败，请重试";

    CallListener callListener = new CustomerServiceClickListener(this);

    public FindSmsTipModel(SdkActivity activity, Intent extras) {
        SdkActivityStack.getInstance().push("com.elvano.sdk.platform.module.upgrade.FindSmsTipModel");
        this.activity = activity;
        mobile = extras.getStringExtra("mobile");
        // Only type 6 changes the notice text; a missing extra gives -1, which leaves the default
        // text.
        int type = extras.getIntExtra("type", -1);
        ServiceCallContract view = ViewFactory.getInstance().createUpgradeCheckView(activity);
        if (type == 6) {
            // %1$s inserts the mobile; a null mobile is printed by String.format as "null".
            view.setUnreceivedText(String.format("账号%1$s未绑定手机号，您可以联系人工客服找回密码", mobile));
        }
        view.setButtonText(buildTipText());
        this.activity.setContentView((View) view);

        EventReporter.reportChangeMobile(this.activity, "无法接收短信", "nosms");
        view.setNextPageListener(callListener);
    }

    /**
     * Prefers the service QQ entry when both its value and desc are non-empty, e.g. name "QQ" and
     * value "123" give "QQ：123" and set failMessage to "123". Otherwise it uses the phone entry
     * when its value is non-empty, and failing both it returns an empty string.
     */
    private String buildTipText() {
        InitConfig serviceQQ = SdkConfigManager.getInstance().getServiceQQ();
        if (serviceQQ != null && !TextUtils.isEmpty(serviceQQ.getValue())
                && !TextUtils.isEmpty(serviceQQ.getDesc())) {
            failMessage = serviceQQ.getValue();
            return serviceQQ.getName() + "：" + failMessage;
        }
        InitConfig kfTel = SdkConfigManager.getInstance().getKfTel();
        if (kfTel != null && !TextUtils.isEmpty(kfTel.getValue())) {
            return String.format("客服电话：%1$s", kfTel.getValue());
        }
        return "";
    }

    @Override
    protected String getModel() {
        return SdkActivityStack.getInstance().pop();
    }

    @Override
    protected Intent getExtras() {
        // Forwards the mobile with a fixed type of 5.
        Intent forward = new Intent(activity, SdkActivity.class);
        forward.putExtra("mobile", mobile);
        forward.putExtra("type", 5);
        return forward;
    }
}
