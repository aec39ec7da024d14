/*
 * Opens the account-area pages by building an explicit Intent for SdkActivity. The page's class
 * name goes into the model extra, along with page-specific extras and task flags, and the Intent
 * is started from the caller's context. SdkActivity therefore hosts all of these pages, and the
 * model string decides which one it shows. Many methods then report the page entry to
 * AnalysisReporter as level1/level2/level3 events whose codes nest by prefix. openLogin delegates
 * to openLoginSelect, which may divert to openMobLogin. The two upgrade entry points record their
 * type in a static field shared by every instance.
 */
package com.elvano.sdk.platform.module.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.common.util.AnalysisReporter;
import com.elvano.sdk.platform.common.util.PreferenceHelper;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.entity.Action;
import com.elvano.sdk.platform.login.LoginManager;

/**
 * <p>账号内页面跳转的默认实现</p>
 */
public class AccountNavigatorImpl implements AccountNavigator {
    /**
     * Returned by the page metadata getters and passed as the extra argument to String.format.
     * None of the format strings here contain a specifier, so each formatted model name equals its
     * literal and the argument is ignored.
     */
    private static final String EMPTY = "";
    /**
     * Static, so there is one value per process rather than one per navigator. openUpgradeCaptcha
     * and openUpgradeMobile overwrite it on each call, so the most recent call wins. It is public
     * and non-final, so any other code can read or replace it between calls.
     */
    public static int upgradeType;  //用户升级类型

    @Override
    public String getPageTag() {
        return EMPTY;
    }

    @Override
    public void openLogin(Context context, String model) {
        // Always passes isClear false. When one-tap login is configured and enabled and model is
        // not the one-tap page, the user lands on one-tap login instead of the selection page.
        openLoginSelect(context, model, false);
    }

    @Override
    public void openUnbindPage(Activity activity, String account) {
        String model = String.format("com.elvano.sdk.platform.module.forgot.ForgotUnbindModel", EMPTY);
        Intent intent = new Intent(activity, SdkActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("account", account);
        // NEW_TASK is set in most methods here so the launch also works when the caller hands in a
        // non-Activity context such as an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void openForgotCaptcha(Activity activity, String account, String mobile) {
        String model = String.format("com.elvano.sdk.platform.module.forgot.ForgotCaptchaModel", EMPTY);
        Intent intent = new Intent(activity, SdkActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("mobile", mobile);
        intent.putExtra("account", account);
        // Unlike openUpgradeCaptcha, the type sent to the captcha page is fixed at 3 rather than
        // chosen by the caller.
        intent.putExtra("type", 3);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void openUpgradeCaptcha(Activity activity, String account, String mobile, String session_id, int type) {
        // The value outlives this page and stays until the next openUpgradeCaptcha or
        // openUpgradeMobile call replaces it.
        upgradeType = type;
        String model = String.format("com.elvano.sdk.platform.module.upgrade.UpgradeCaptchaModel", EMPTY);
        Intent intent = new Intent(activity, SdkActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("mobile", mobile);
        intent.putExtra("account", account);
        intent.putExtra("session_id", session_id);
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void openMobLogin(Context context) {
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.platform.module.login.MobLoginModel");
        // Every page is an SdkActivity, so if one is already in the task, the activities above it
        // are finished. Without SINGLE_TOP, that instance is also recreated with this intent,
        // which collapses the SDK page stack onto the new page.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void openChangeAccount(Context context, int innerRealType) {
        String model = String.format("com.elvano.sdk.platform.module.login.ChangeModel", EMPTY);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("inner_real_type", innerRealType);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The three reports nest: level1 code 11 prefixes level2 11.4, which prefixes level3
        // 11.4.1. They are sent once startActivity returns, which means once the launch was
        // requested, not once the page is visible.
        AnalysisReporter.getInstance().reportLevel1("Basic", "基础功能", "11");
        AnalysisReporter.getInstance().reportLevel2("HistoryAccountPage", "历史账号页", "11.4");
        AnalysisReporter.getInstance().reportLevel3("EnterHistoryPage", "进入历史账号页", "11.4.1");
    }

    @Override
    public void openVerify(Context context, Accounts account) {
        String model = String.format("com.elvano.sdk.platform.module.login.VerifyModel", EMPTY);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", model);
        // The whole Accounts object travels under the account key, whereas other methods put a
        // plain account string there. The receiving page must therefore read it with the matching
        // type.
        intent.putExtra("account", account);
        // SINGLE_TOP means an SdkActivity already on top receives this intent through onNewIntent
        // instead of a new instance being created, even if that activity shows a different model.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void openBulletin(Context context, Action action) {
        String model = String.format("com.elvano.sdk.platform.module.login.BulletinModel", EMPTY);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", model);
        // The key is login_action, matching the interface parameter name rather than this method's
        // action parameter.
        intent.putExtra("login_action", action);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void openChangeMobile(Context context, String mobile, int type) {
        String model = String.format("com.elvano.sdk.platform.module.upgrade.ChangeMobileModel", EMPTY);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", model);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);

        // Only a level3 event is reported here; no level1 or level2 report accompanies it.
        AnalysisReporter.getInstance().reportLevel3("VerifyOldMobile", "到达验证旧手机号页面", "10.4.2");
    }

    @Override
    public void openMobilePassword(Context context, String mobile, int login_type, int model_type) {
        String model = String.format("com.elvano.sdk.platform.module.login.MobilePswModel", EMPTY);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("mobile", mobile);
        // login_type goes under the generic type key, the same key other pages use for their own
        // type values.
        intent.putExtra("type", login_type);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void openRealNameSuccess(Context context, String real_name, int id_type, String real_card) {
        String model = String.format("com.elvano.sdk.platform.module.login.RealNameSuccessModel", EMPTY);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("real_name", real_name);
        intent.putExtra("real_card", real_card);
        intent.putExtra("id_type", id_type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void openAccountDelete(Context context, String restoreToken, String endTime) {
        String model = String.format("com.elvano.sdk.platform.module.login.AccountDeleteModel", EMPTY);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("restore_token", restoreToken);
        intent.putExtra("end_time", endTime);
        // Only CLEAR_TOP is added, without NEW_TASK, so the caller should pass an Activity
        // context. Android refuses a start from other contexts unless NEW_TASK is set.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        AnalysisReporter.getInstance().reportLevel1("Basic", "基础功能", "11");
        AnalysisReporter.getInstance().reportLevel2("AccountCoolingOff", "账号删除冷静期", "11.5");
        AnalysisReporter.getInstance().reportLevel3("OpenAccountCoolingOff", "进入账号删除冷静期页面", "11.5.1");
    }

    @Override
    public void openRebindMobile(Context context, String mobile, String mobile_code_key, int type) {
        String model = String.format("com.elvano.sdk.platform.module.upgrade.ReBindMobileModel", EMPTY);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", model);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.putExtra("mobile_code_key", mobile_code_key);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
        AnalysisReporter.getInstance().reportLevel3("ChangeNewMobile", "换绑新手机号", "10.4.3");
    }

    @Override
    public void openForgotSetPassword(Context context, String account, String mobile, String mobile_code_key, String session_id, String back_model, boolean upgrade) {
        String model = String.format("com.elvano.sdk.platform.module.forgot.ForgotSetPwdModel", EMPTY);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("account", account);
        intent.putExtra("mobile", mobile);
        intent.putExtra("mobile_code_key", mobile_code_key);
        intent.putExtra("session_id", session_id);
        intent.putExtra("back_model", back_model);
        intent.putExtra("upgrade", upgrade);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void openForgotAccount(Context context, String account_name, String real_name, boolean from_transfer) {
        String model = String.format("com.elvano.sdk.platform.module.forgot.ForgotAccountModel", EMPTY);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("account", account_name);
        // from_transfer is stored under the key from_account, so the page must read that name, not
        // from_transfer.
        intent.putExtra("from_account", from_transfer);
        intent.putExtra("model", model);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void openLoginSelect(Context context, String activityName, boolean isClear) {
        // The configuration is read on every call, so a config change applies to the next login
        // navigation.
        GameConfig gameConfig = SdkConfigManager.getInstance().getGameConfig();
        // The key and secret test is an OR, so either one being non-null is enough. A null
        // GameConfig goes straight to the selection page.
        if (gameConfig != null &&  //配置了一键登录的AppKey或Secret
                (gameConfig.getMobAppKey() != null || gameConfig.getMobSecret() != null)) {
            if (LoginManager.getInstance().isMobSecVerifyEnabled()) {  // 是否开启了一键登录
                // For example, with one-tap configured and enabled, openLogin(ctx, any other
                // model) diverts to openMobLogin. A call naming MobLoginModel itself falls through
                // to the selection page, which keeps one-tap login from redirecting to itself.
                if (!"com.elvano.sdk.platform.module.login.MobLoginModel".equals(activityName) && !isClear) {
                    openMobLogin(context);  //非一键登录 并且isClear不为true的时候才跳转到一键登录
                    return;
                }
            }
        }

        // Reached whenever any of the conditions above fails, or when isClear is true.
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.platform.module.login.SelectModelNew");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void openWebPage(Context context, String url, boolean isNeedFlagTask, int maxHeight, String hide, boolean needFullScreen, String webType) {
        String model = String.format("com.elvano.sdk.platform.module.web.WebModel", EMPTY);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("url", url);
        intent.putExtra("theme_dialog", false);
        intent.putExtra("is_need_full_screen", needFullScreen);
        intent.putExtra("hide", hide);
        intent.putExtra("WebType", webType);
        // -1 is a sentinel: with maxHeight -1 no orientation extra is added at all. Any other
        // value, including 0, is sent under the orientation key.
        if (maxHeight != -1) {
            intent.putExtra("orientation", maxHeight);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // isNeedFlagTask only adds SINGLE_TOP to NEW_TASK, so a topmost SdkActivity is reused
        // through onNewIntent instead of a second web page being stacked.
        if (isNeedFlagTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        context.startActivity(intent);
    }

    @Override
    public void openWeChatEntry(SdkActivity sdkActivity) {
        Intent intent = new Intent();
        // The target class is resolved in the host app's package, not the SDK's. For package
        // com.example.game, the component is com.example.game.wxapi.WXEntryActivity, so the host
        // app must declare that activity or the start fails.
        intent.setClassName(sdkActivity, sdkActivity.getPackageName() + ".wxapi.WXEntryActivity");
        intent.putExtra("wxFlag", true);
        sdkActivity.startActivity(intent);
    }

    @Override
    public void openRealName(Context context, int realType) {
        String model = String.format("com.elvano.sdk.platform.module.login.RealNameModel", EMPTY);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("real_type", realType);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        // This method reports level2 and level3 but makes no level1 call.
        AnalysisReporter.getInstance().reportLevel2("Authentication", "实名认证", "10.7");
        AnalysisReporter.getInstance().reportLevel3("ReachAuthenticationPage", "进入实名认证页面", "10.7.1");
    }

    @Override
    public void openUpgradeMobile(Context context, int type) {
        upgradeType = type;
        String model = String.format("com.elvano.sdk.platform.module.upgrade.UpgradeMobileModel", EMPTY);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", model);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        // Only level1 and level2 are reported when entering the upgrade page.
        AnalysisReporter.getInstance().reportLevel1("AccountSecurity", "账号安全", "10");
        AnalysisReporter.getInstance().reportLevel2("AccountUpgrade", "账号升级", "10.1");
    }

    @Override
    public void openRegistMobile(Context context, String mobile, String usingMobile) {
        String model = String.format("com.elvano.sdk.platform.module.regist.RegistMobileModel", EMPTY);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("mobile", mobile);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void openRegistAccount(Context context) {
        String model = String.format("com.elvano.sdk.platform.module.regist.RegistAccountModel", EMPTY);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", model);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    public void openUpgradeGuestSuccess(Context context, String account) {
        String model = String.format("com.elvano.sdk.platform.module.upgrade.UpgradeGuestSuccessModel", EMPTY);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", model);
        // The interface calls this parameter mobile, but the value is sent under the account key.
        intent.putExtra("account",account);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void openLoginManagement(Context context) {
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.platform.module.login.LoginManagementModel");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        AnalysisReporter.getInstance().reportLevel1("Other", "拓展模块", "8");
        AnalysisReporter.getInstance().reportLevel2("LoginManagement", "登录管理", "8.4");
    }

    @Override
    public void dialPhone(final Activity activity, String phone) {
        try {
            // Hyphens are stripped before the tel: URI is built, so 400-123-4567 becomes
            // tel:4001234567. A null phone throws here and is caught below.
            String p = phone.replaceAll("-", "");

            // ACTION_DIAL opens the dialer with the number filled in and does not place the call,
            // so no call permission is involved.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + p));
            if (!(activity instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast(activity, "不支持拨打电话");
            e.getMessage();
        }
    }

    @Override
    public void openDevicePhoneVerify(Context context, String mobile) {
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.platform.module.login.DevicePhoneVerifyModel");
        intent.putExtra("mobile", mobile);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        AnalysisReporter.getInstance().reportLevel3("OpenMobileVerify", "打开手机验证", "8.4.2");
    }

    @Override
    public void openFindSmsTip(Context context, String mobile, int type) {
        String model = String.format("com.elvano.sdk.platform.module.upgrade.FindSmsTipModel", EMPTY);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", model);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    @Override
    public void openAccountDeleteDetails(Context context, String restoreToken, String endTime) {
        String model = String.format("com.elvano.sdk.platform.module.login.AccountDeleteDetailsModel", EMPTY);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("restore_token", restoreToken);
        intent.putExtra("end_time", endTime);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        AnalysisReporter.getInstance().reportLevel1("Basic", "基础功能", "11");
        AnalysisReporter.getInstance().reportLevel2("AccountCoolingOff", "账号删除冷静期", "11.5");
        AnalysisReporter.getInstance().reportLevel3("OpenDelAccountInstructions", "进入冷静期说明页面", "11.5.3");
    }

    @Override
    public String getPageKey() {
        return EMPTY;
    }

    @Override
    public String getPageName() {
        return EMPTY;
    }

    @Override
    public String getPageDesc() {
        return EMPTY;
    }

    @Override
    public void openDeviceRealNameVerify(Context context) {
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.platform.module.login.DeviceRealNameVerifyModel");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        AnalysisReporter.getInstance().reportLevel3("OpenAuthentication", "打开身份证验证", "8.4.3");
    }

    @Override
    public void openFaceVerify(Context context) {
        // A null context returns before any read, so no page opens.
        if (context == null) {
            return;
        }
        // Reads whatever face verification JSON is stored at call time in the
        // yzsdk_face_verify_json_data preference file under json_data. It also takes the current
        // Accounts from SdkConfigManager, and both are forwarded to the page.
        String json_data = PreferenceHelper.getStringFromFile(context, "yzsdk_face_verify_json_data", "json_data");
        Accounts accounts = SdkConfigManager.getInstance().getAccounts();
        String model = String.format("com.elvano.sdk.platform.module.login.FaceVerifyModel", EMPTY);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("face_response_json_data", json_data);
        intent.putExtra("face_auth_info_data", accounts);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void openCdKey(Context context, String content) {
        String model = String.format("com.elvano.sdk.platform.module.login.CDKeyModel", EMPTY);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", model);
        // The caller's content string is sent under the type key.
        intent.putExtra("type", content);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // Content SequenceId opens the same page but sends no analytics. Any other value,
        // including null, reports all three activation-code levels.
        if (!"SequenceId".equals(content)) {
            AnalysisReporter.getInstance().reportLevel1("Basic", "基础功能", "11");
            AnalysisReporter.getInstance().reportLevel2("ActivationCode", "激活码", "11.2");
            AnalysisReporter.getInstance().reportLevel3("OpenActivationCode", "进入激活码页面", "11.2.1");
        }
    }

    @Override
    public void openQueue(Context context) {
        String model = String.format("com.elvano.sdk.platform.module.login.QueueModel", EMPTY);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", model);
        // theme_dialog is set to true only here; openWebPage, openQrLogin and openNotice set it to
        // false, and the other methods leave it unset.
        intent.putExtra("theme_dialog", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void openLoginModeMore(Context context, String login_choose) {
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", "com.elvano.sdk.platform.module.login.LoginModeMoreModel");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void openRealNameIntercept(Context context) {
        String model = String.format("com.elvano.sdk.platform.module.login.RealNameInterceptModel", EMPTY);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", model);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        AnalysisReporter.getInstance().reportLevel1("Basic", "基础功能", "11");
        AnalysisReporter.getInstance().reportLevel2("Fcm", "未成年防沉迷", "11.3");
        AnalysisReporter.getInstance().reportLevel3("OpenFcm", "进入防沉迷页面", "11.3.1");
    }

    @Override
    public void openAccount(Context context, String login_choose) {
        String model = String.format("com.elvano.sdk.platform.module.login.AccountModel", EMPTY);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", model);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void openSyVerify(Context context) {
        String model = String.format("com.elvano.sdk.platform.module.login.SYVerifyModel", EMPTY);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", model);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void openMobile(Context context, String mobile) {
        String model = String.format("com.elvano.sdk.platform.module.login.MobileModel", EMPTY);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("mobile", mobile);
        // The type sent to this page is fixed at 4.
        intent.putExtra("type", 4);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void openPersonalCenter(Context context) {
        String model = String.format("com.elvano.sdk.platform.module.login.PersonalCenterModel", EMPTY);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", model);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        AnalysisReporter.getInstance().reportLevel1("Other", "拓展模块", "8");
        AnalysisReporter.getInstance().reportLevel2("PersonalCenter", "个人中心", "8.2");
        AnalysisReporter.getInstance().reportLevel3("OpenPersonalCenter", "打开个人中心", "8.2.1");
    }

    @Override
    public void openQrLogin(Context context, String qr_result) {
        String model = String.format("com.elvano.sdk.platform.module.login.QRLoginModel", EMPTY);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("theme_dialog", false);
        intent.putExtra("qr_result", qr_result);
        // No flags are set, so the caller should pass an Activity context. Android refuses a start
        // from other contexts unless NEW_TASK is set.
        context.startActivity(intent);
    }

    @Override
    public void openRegistCaptcha(Context context, String mobile) {
        String model = String.format("com.elvano.sdk.platform.module.regist.RegistCaptchaModel", EMPTY);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("mobile", mobile);
        intent.putExtra("type", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void openNotice(Context context) {
        String model = String.format("com.elvano.sdk.platform.module.notice.NoticeModel", EMPTY);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("theme_dialog", false);
        // Portrait is requested through the same orientation key that openWebPage fills from its
        // maxHeight argument.
        intent.putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void openUpgradeProtectTips(Context context, String mobile) {
        String model = String.format("com.elvano.sdk.platform.module.upgrade.UpgradeProtectTipsModel", EMPTY);
        Intent intent = new Intent(context, SdkActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("mobile", mobile);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        AnalysisReporter.getInstance().reportLevel2("MobileAccountChange", "换绑手机号", "10.4");
    }
}
