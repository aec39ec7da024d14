/*
 * Shows the real-name verification screen; the real_type extra decides its text, close button and
 * switch-account area. The constructor stores that type in LoginManager.state, reports the
 * identity event, requests the authenticate configs, reads the verified flag and fills the ID-type
 * options from config. It then configures the view for the type and shows both the view and the
 * real-name dialog with one listener. openModel returns true only for types that clear
 * realNameRequired.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.SubRealListener;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.login.LoginManager;
import com.elvano.sdk.platform.module.ViewFactory;
import com.elvano.sdk.platform.module.base.BaseModel2;
import com.elvano.sdk.platform.module.login.view.contract.RealNameView;

public class RealNameModel extends BaseModel2 {

    private RealNameView realNameView;
    /**
     * Defaults to 1 when the extra is missing. Types 1, 2, 4 and 5 have their own branches, and
     * any other value takes the mandatory branch.
     */
    int realType = 1;
    /**
     * Cleared for types 1, 4 and 5, which makes openModel return true; kept true for type 2 and
     * all other values.
     */
    private boolean realNameRequired = true;
    private boolean verified = false;
    private SubRealListener subRealListener = new RealNameClickListener(this);
    private View.OnClickListener switchAccountClickListener = new SwitchAccountClickListener(this);

    public RealNameModel(SdkActivity activity, Intent args) {
        this.activity = activity;
        realType = args.getIntExtra("real_type", 1);
        LoginManager.getInstance().state = realType;
        EventReporter.reportLoginByType(this.activity, LoginManager.getInstance().realNameState, "身份认证",
                "identity");
        realNameView = ViewFactory.getInstance().createSwitchAccountView(activity);
        SdkConfigManager.getInstance().getAuthenticate();
        SdkConfigManager.getInstance().getAdAuthenticateV2();
        verified = LoginManager.getInstance().isVerified();
        InitConfig idType = SdkConfigManager.getInstance().getIdType();
        String value;
        if (idType != null) {
            value = idType.getValue();
            // Index 0 is empty, so config codes start at 1; for example, the value 1,4 selects
            // indexes 1 and 4 of this table in that order.
            String[] arrayIdName = new String[]{"", "身份证", "港澳台居民往来内地通行证", "港澳台身份证", "护照", "军人/警察身份证"};
            try {
                if (!TextUtils.isEmpty(value)) {
                    // A non-numeric code or one outside 0 to 5 throws. For example, 1, 4 with a
                    // space fails in parseInt, and the catch falls back to the single ID-card
                    // option.
                    String[] split = value.split(",");
                    String[] as = new String[split.length];
                    for (int i = 0; i < split.length; i++) {
                        as[i] = arrayIdName[Integer.parseInt(split[i])];
                    }
                    realNameView.setOptions(as);
                } else {
                    realNameView.setOptions(new String[]{"身份证"});
                }

            } catch (Exception e) {
                Logger.debugWithTag("RealNameModel RealNameModel: ", e.fillInStackTrace().toString());
                realNameView.setOptions(new String[]{"身份证"});
            }
        } else {
            realNameView.setOptions(new String[]{"身份证"});
        }
        if (1 == realType) {
            // Type 1 shows the switch-account action and the guest-trial notice, hides close and
            // opens a policy dialog.
            realNameView.setVisible(true);
            realNameView.setJumpUrl("您正在使用游客模式游玩，仅能体验50分钟；为不影响完整游戏体验，建议您尽快进行实名认证。");
            realNameView.setOnSubmitClickListener(switchAccountClickListener);
            // 游客模式
            realNameView.setCloseVisible(false);
            realNameRequired = false;
            realNameView.showDialogMessage("根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》、《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》要求，网络游戏用户进行实名认证后可进入游戏和充值。",
                    0, true);
        } else if (2 == realType) {
            // Type 2 hides the switch-account area and allows closing; only this branch passes 10
            // rather than 0 to showToast.
            realNameView.setCloseVisible(true);
            realNameView.setVisible(false);
            realNameView.showToast("按国家新闻出版署《关于防止未成年人沉迷网络游戏工作的通知》要求，网络游戏用户进行实名认证后可进入游戏和充值。", 10);
            realNameRequired = true;
        } else if (4 == realType) {
            // Type 4 matches type 5 except that close stays visible and the guest-trial notice is
            // set.
            realNameView.setCloseVisible(true);
            realNameView.setVisible(true);
            realNameView.setOnSubmitClickListener(switchAccountClickListener);
            realNameView.showToast("您的游客体验时间已经耗尽，请您完成实名认证后继续游戏。",
                    0);
            realNameView.setJumpUrl("您正在使用游客模式游玩，仅能体验50分钟；为不影响完整游戏体验，建议您尽快进行实名认证。");
            realNameRequired = false;
        } else if (5 == realType) {//游客模式
            realNameView.setCloseVisible(false);
            realNameView.setVisible(true);
            realNameView.setOnSubmitClickListener(switchAccountClickListener);
            realNameView.showToast("您的游客体验时间已经耗尽，请您完成实名认证后继续游戏。",
                    0);
            realNameRequired = false;
        } else {
            // Any other type, such as 0 or 3, is treated as mandatory verification with close
            // visible.
            realNameView.setCloseVisible(true);
            realNameView.setVisible(false);
            realNameView.showToast("根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》、《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》要求，网络游戏用户需要进行实名认证。",
                    0);
            realNameRequired = true;
        }

        realNameView.setCallback(new RealNameResultCallback(this));
        this.activity.setContentView((View) realNameView);
        realNameView.setSubRealListener(subRealListener);
        // The same subRealListener serves both the view and the dialog, so submissions from either
        // reach RealNameClickListener.
        realNameView.showRealNameDialog(activity, subRealListener);
    }

    @Override
    public boolean openModel() {
        // For example, real_type 4 gives true and real_type 2 gives false.
        return !realNameRequired;
    }

}
