/*
 * Handles taps on the user center menu list built by UserCenterView. The tapped row's InitConfig
 * picks one action by its flags, tested in a fixed order: account protection or upgrade,
 * announcements, real-name check, login device management, privacy page, and otherwise an in-app
 * web page at the row's URL. Every branch except the web page one reports an analytics event. The
 * protection, real-name and device-management branches then finish the hosting Activity, while the
 * others leave the center open. The web page branch asks the owning view for the query string
 * appended to the URL.
 */
package com.elvano.sdk.platform.module.login.view.accountdialog;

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

class UserCenterItemClickListener implements AdapterView.OnItemClickListener {

    final UserCenterView centerView;
    final Context context;

    UserCenterItemClickListener(UserCenterView centerView, Context context) {
        this.centerView = centerView;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // A row that is not an InitConfig leaves initConfig null. The click is then ignored, the
        // same as when no account is loaded.
        Object object = parent.getItemAtPosition(position);
        InitConfig initConfig = null;
        if (object instanceof InitConfig) {
            initConfig = (InitConfig) object;
        }

        Accounts accounts = SdkConfigManager
                .getInstance().getAccounts();

        if (accounts == null || initConfig == null) {
            return;
        }

        // Because the flags are tested in this order, a row with several flags set takes only the
        // first matching branch.
        if (initConfig.isAccountProtect()) {
            // Guests are reported with type 4 and the upgrade label, registered accounts with type
            // 5 and the security label. Both then go to the same upgrade flow.
            if (accounts.isGuest()) {
                AnalysisReporter2.reportEventWithType(
                    context, "YZSDK_ClickFloatWindowButton",
                    "点击个人中心",
                    4);

                EventReporter.reportFloat(context, "账号升级", "upgrade");
            } else {
                AnalysisReporter2.reportEventWithType(
                        context, "YZSDK_ClickFloatWindowButton",
                        "点击个人中心",
                        5);

                EventReporter.reportFloat(context, "账号保护",
                        "security");
            }

            // The static upgrade mode is assigned before startUpgrade is called, so it is already
            // in place when the flow starts.
            EventReporter.upgradeMode = EventReporter.CouponMode.SERVER_DEFAULT;
            BindManager.getInstance().startUpgrade(context, 1);
            // The center is closed only when it runs in an Activity. With another Context the
            // upgrade still starts, but nothing is finished.
            if(context instanceof Activity){
                Activity activity = (Activity) context;
                activity.finish();
            }
        } else if (initConfig.isNoticeItem()) {
            // This branch does not finish the Activity, so the center stays open.
            AnnouncementManager.getInstance().initialize(context);
            AnalysisReporter2.reportEventWithType(
                    context, "YZSDK_ClickFloatWindowButton", "点击个人中心", 3);
            EventReporter.reportFloat(context, "公告", "notice");



        } else if (initConfig.isRealNameItem()) {
            EventReporter.reportFloat(context, "实名认证",
                    "floatidentity");

            LoginManager.getInstance().syncSession(context);

            if(context instanceof Activity){
                Activity activity = (Activity) context;
                activity.finish();
            }
        } else if (initConfig.isLoginManagementItem()) {
            EventReporter.reportFloat(context, "点击登录设备管理按钮",
                    "loginManagement");

            LoginManager.getInstance().showGuestBind(context);
            if(context instanceof Activity){
                Activity activity = (Activity) context;
                activity.finish();
            }
        } else if (initConfig.isUserPrivacy()) {

            EventReporter.reportFloat(context, "点击个人中心内用户隐私按钮",
                    "privacy");


            // The privacy page needs both the privacy URL entry and the game config for its
            // orientation. If either is missing nothing is shown, although the click has already
            // been reported.
            InitConfig userPrivacyConfig = SdkConfigManager.getInstance().getUserPrivacyUrl();

            if (userPrivacyConfig != null) {
                GameConfig orientationConfig = SdkConfigManager.getInstance().getGameConfig();
                if(orientationConfig == null){
                    return;
                }

                SdkBaseProxy.getInstance().show(context, userPrivacyConfig.getValue(), false,
                        orientationConfig.getOrientation(), "show", true);
            }
        } else {
            String url = initConfig.getValue();
            String extraUrl;

            // If the URL already has a query, the extra parameters are joined with '&'; otherwise
            // a query is started with '?'. For example, page?a=1 gets &... appended, while page
            // gets ?....
            if (url.contains("?")) {
                extraUrl = "&";
            } else {
                extraUrl = "?";
            }
            // the separator is passed on as the prefix of the query string
            extraUrl = centerView.getLocalizedText(extraUrl);
            // When getLocalizedText finds no stored account it shows a toast and returns an empty
            // string, so the URL is opened unchanged.
            url += extraUrl;
            if (TextUtils.isEmpty(initConfig.getOrientation())) {
                SdkBaseProxy.getInstance().show(context, url, true);
            } else {
                // A non-numeric orientation throws NumberFormatException. The catch turns that
                // into the same call used when no orientation is set.
                try {
                    int screenOriention = Integer.parseInt(initConfig
                            .getOrientation());
                    SdkBaseProxy.getInstance().show(context, url, true, screenOriention);
                } catch (Exception e) {
                    SdkBaseProxy.getInstance().show(context, url, true);
                }

            }
        }
    }


}
