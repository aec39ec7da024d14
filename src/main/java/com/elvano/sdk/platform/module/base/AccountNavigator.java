/*
 * Declares the page-opening calls the account module uses, so callers go through one interface
 * instead of building launch intents themselves. Each open method takes a launch context plus the
 * values the target page needs. dialPhone hands a number to the dialer, and the four getPage
 * getters return page metadata. In AccountNavigatorImpl, every open method except openWeChatEntry
 * starts SdkActivity and names the page to show in a model extra.
 */
package com.elvano.sdk.platform.module.base;

import android.app.Activity;
import android.content.Context;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.entity.Action;

/**
 * <p>账号内的页面跳转</p>
 */
public interface AccountNavigator {

    void openLogin(Context context, String model); // 到达登录页面

    void openForgotCaptcha(Activity activity, String account, String mobile); // 到达忘记密码页面

    void openUnbindPage(Activity activity, String account); // 账号没有绑定手机

    /**
     * The implementation also stores type in its static upgradeType field, so later code in the
     * same flow can read it after this call.
     */
    void openUpgradeCaptcha(Activity activity, String account, String mobile, String session_id, int type); // 跳转到升级验证码页面

    void openMobLogin(Context context); // 跳转到一键登录界面

    void openChangeAccount(Context context, int innerRealType); // 历史账号页面

    void openVerify(Context context, Accounts account); // 跳转到二次验证码页面

    void openBulletin(Context context, Action login_action); // 跳转到公告页面

    void openChangeMobile(Context context, String mobile, int type); // 换绑手机号

    void openMobilePassword(Context context, String mobile, int type, int model_type); // 手机号密码登录页面

    void openRealNameSuccess(Context context, String real_name, int id_type, String real_card); // 实名认证成功页面

    void openAccountDelete(Context context, String restoreToken, String endTime); // 冷静期页面

    void openUpgradeProtectTips(Context context, String mobile); // 换绑手机号提示页面

    void openRebindMobile(Context context, String mobile, String mobile_code_key, int type); // 手机号绑定新手机号页面

    /**
     * The implementation forwards back_model and upgrade to the set-password page as extras
     * without branching on them.
     */
    void openForgotSetPassword(Context context, String account, String mobile, String moblie_code_key, String session_id, String back_model, boolean upgrade); // 设置新密码页面

    void openForgotAccount(Context context, String account_name, String real_name, boolean from_transfer); // 未绑定手机账号忘记密码页面

    /**
     * In the implementation, either isClear true or activityName equal to the one-tap login model
     * sends the user to the login method selection page. Otherwise the user may be redirected to
     * one-tap login.
     */
    void openLoginSelect(Context context, String activityName, boolean isClear); // 选择登录方式界面

    void openWebPage(Context context, String url, boolean isLandScape, int maxHeight, String hide, boolean needFullScreen, String webType);// 显示web具体内容

    void openWeChatEntry(SdkActivity sdkActivity); // 跳转到微信回调页面

    void openRealName(Context context, int type); //实名认证页面

    void openUpgradeMobile(Context context, int type); //升级手机号

    void openRegistMobile(Context context, String mobile, String usingMobile); //手机号注册账号

    void openRegistAccount(Context context); // 账号注册页面

    void openLoginManagement(Context context);

    /**
     * Takes an Activity because the dial intent is started from it directly. Failures end in a
     * toast rather than an exception.
     */
    void dialPhone(Activity activity, String phone);

    void openAccountDeleteDetails(Context context, String restore_token, String end_time);

    void openDevicePhoneVerify(Context context, String mobile);

    void openDeviceRealNameVerify(Context context);

    void openFaceVerify(Context context);

    void openCdKey(Context context, String type);
    void openQueue(Context context);
    void openLoginModeMore(Context context, String mobile);
    void openRealNameIntercept(Context context);
    void openAccount(Context context, String mobile);
    void openSyVerify(Context context);

    void openMobile(Context context, String mobile);
    void openPersonalCenter(Context context);
    void openQrLogin(Context context, String qr_result);

    void openRegistCaptcha(Context context, String mobile);
    void openNotice(Context context);

    void openFindSmsTip(Context context, String mobile, int type);

    String getPageTag();

    String getPageName();

    String getPageKey();

    String getPageDesc();

    void openUpgradeGuestSuccess(Context context, String mobile);
}
