/*
 * Handles taps on the user-center menu list. It reads the tapped InitConfig, returns unless a
 * stored account exists, and picks one action from the item's flags, tested in a fixed order:
 * account protection, notice, real-name, login device management, user privacy, and otherwise a
 * plain web page. Every branch first sends its click reports and then acts. The protection,
 * real-name and device-management branches also finish the hosting Activity. The plain branch
 * calls back into UserCenterView to add a session query string to the item url before opening it.
 */
package com.elvano.sdk.platform.module.login.view.accountlogin;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.AnalysisReporter2;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.login.AnnouncementManager;
import com.elvano.sdk.platform.login.BindManager;
import com.elvano.sdk.platform.login.LoginManager;
import com.elvano.sdk.platform.login.SdkBaseProxy;

/**
 * UserCenterView.createContainer builds one of these for its list and passes itself and its
 * context.
 */
class AccountItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Used only in the plain-url branch, to build the session query string that is appended to the
     * item url.
     */
    final UserCenterView userCenter;

    /**
     * Receives every report and SDK call, and is finished after some actions, but only when it is
     * an Activity.
     */
    final Context context;

    AccountItemClickListener(UserCenterView userCenter, Context context) {
        this.userCenter = userCenter;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows that are not InitConfig leave itemConfig null, and the tap is then ignored by the
        // check below.
        Object item = parent.getItemAtPosition(position);
        InitConfig itemConfig = null;
        if (item instanceof InitConfig) {
            itemConfig = (InitConfig) item;
        }
        // The account check runs before the item check, and both return silently. A tap therefore
        // does nothing while no account is loaded in SdkConfigManager.
        Accounts account = SdkConfigManager.getInstance().getAccounts();
        if (account == null) {
            return;
        }
        if (itemConfig == null) {
            return;
        }
        //Account protection item
        if (itemConfig.isAccountProtect()) {
            // Guest and bound accounts send different event codes and float labels, and both then
            // start the same upgrade flow. An item with several flags set takes only the first
            // matching branch in this chain.
            if (account.isGuest()) {
                AnalysisReporter2.reportEventWithType(context, "YZSDK_ClickFloatWindowButton", "\u70b9\u51fb\u4e2a\u4eba\u4e2d\u5fc3", 4);
                EventReporter.reportFloat(context, "\u8d26\u53f7\u5347\u7ea7", "upgrade");
            } else {
                AnalysisReporter2.reportEventWithType(context, "YZSDK_ClickFloatWindowButton", "\u70b9\u51fb\u4e2a\u4eba\u4e2d\u5fc3", 5);
                EventReporter.reportFloat(context, "\u8d26\u53f7\u4fdd\u62a4", "security");
            }
            // The shared static upgradeMode on EventReporter is set before startUpgrade is called.
            EventReporter.upgradeMode = EventReporter.CouponMode.SERVER_DEFAULT;
            BindManager.getInstance().startUpgrade(context, 1);
            // With a non-Activity context the upgrade still starts, but no screen is finished.
            if (context instanceof Activity)
                ((Activity) context).finish();
        }
        // Notice item
        else if (itemConfig.isNoticeItem()) {
            // This branch never finishes the Activity, so the user center stays running after the
            // notice is opened.
            AnnouncementManager.getInstance().initialize(context);
            AnalysisReporter2.reportEventWithType(context, "YZSDK_ClickFloatWindowButton", "\u70b9\u51fb\u4e2a\u4eba\u4e2d\u5fc3", 3);
            EventReporter.reportFloat(context, "\u516c\u544a", "notice");
        }
        //Real-name authentication item
        else if (itemConfig.isRealNameItem()) {
            EventReporter.reportFloat(context, "\u5b9e\u540d\u8ba4\u8bc1", "floatidentity");
            // After syncing the session, the user center is finished when the context is an
            // Activity.
            LoginManager.getInstance().syncSession(context);
            if (context instanceof Activity)
                ((Activity) context).finish();
        }
        //Login device management item
        else if (itemConfig.isLoginManagementItem()) {
            EventReporter.reportFloat(context, "\u70b9\u51fb\u767b\u5f55\u8bbe\u5907\u7ba1\u7406\u6309\u94ae", "loginManagement");
            LoginManager.getInstance().showGuestBind(context);
            if (context instanceof Activity)
                ((Activity) context).finish();
        } else if (itemConfig.isUserPrivacy()) {
            EventReporter.reportFloat(context, "\u70b9\u51fb\u4e2a\u4eba\u4e2d\u5fc3\u5185\u7528\u6237\u9690\u79c1\u6309\u94ae", "privacy");
            // Nothing opens when no privacy url is configured. When no game config is loaded, the
            // method returns early. In both cases the click report has already been sent.
            InitConfig userPrivacy = SdkConfigManager.getInstance().getUserPrivacyUrl();
            if (userPrivacy != null) {
                GameConfig gameConfig = SdkConfigManager.getInstance().getGameConfig();
                if (gameConfig == null) {
                    return;
                }
                // Orientation comes from the game config here, not from the item.
                SdkBaseProxy.getInstance().show(context, userPrivacy.getValue(), false, gameConfig.getOrientation(), "show", true);
            }
        }
        //Ordinary items jump
        else {
            String url = itemConfig.getValue();
            String connector = "&";
            if (!url.contains("?")) {
                connector = "?";
            }
            // getLocalizedText returns an empty string when no stored account row is found, so the
            // url is then opened without any session parameters.
            url = url + userCenter.getLocalizedText(connector);
            // An empty or null item orientation opens the page with the three-argument show.
            if (TextUtils.isEmpty(itemConfig.getOrientation())) {
                SdkBaseProxy.getInstance().show(context, url, true);
            } else {
                // A non-numeric orientation such as "land" makes parseInt throw. The catch then
                // opens the same url with the three-argument show.
                try {
                    SdkBaseProxy.getInstance().show(context, url, true, Integer.parseInt(itemConfig.getOrientation()));
                } catch (Exception e) {
                    SdkBaseProxy.getInstance().show(context, url, true);
                }
            }
        }
    }
}
