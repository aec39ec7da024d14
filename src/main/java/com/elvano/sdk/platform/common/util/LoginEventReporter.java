package com.elvano.sdk.platform.common.util;

import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.module.base.AccountNavigatorImpl;

/**
 * 统计事件上报
 *
 */
public class LoginEventReporter {
    /**
     * Values for the from argument of reportLoginEntry, reportMobileReset and
     * reportCaptchaForType2; matching is exact and case-sensitive, because they are compared with
     * equals or a string switch.
     */
    public static final String LOGIN = "Login";
    public static final String REGISTER = "Register";
    public static final String BIND = "Bind";
    public static final String REBIND = "ReBind";
    public static final String CHANGE_MOBILE = "ChangeMobile";
    public static final String HISTORY = "History";
    public static final String LOGIN_MANAGEMENT = "LoginManagement";
    public static final String LOGIN_MANAGEMENT_PHONE = "LoginManagementPhone";
    public static final String LOGIN_MANAGEMENT_REAL_NAME = "LoginManagementRealName";

    /**
     * Created eagerly; the reporter has no instance fields, so this one shared instance carries no
     * state between calls.
     */
    private static final LoginEventReporter INSTANCE = new LoginEventReporter();

    public static LoginEventReporter getInstance() {
        return INSTANCE;
    }

    /**
     * 上报自动登录
     */
    public void reportAutoLogin(Accounts account) {
        // The AutoLogin parent event is sent for every account before the type switch, so a type
        // with no case below still produces this one event. The account must be non-null, and for
        // type 11 so must its username, or a NullPointerException is thrown.
        AnalysisReporter.getInstance().reportLevel2("AutoLogin", "自动登录", "2.2");
        // Type codes: 6 guest, 2 Elvano pass, 1 and 10 mobile, 11 third-party login told apart by
        // username.
        switch (account.getType()) {
            case 6:
                //游客自动登录
                AnalysisReporter.getInstance().reportLevel3("AutoGuest", "自动游客登录", "2.2.1");
                break;
            case 2:
                //游族通行证自动登录
                AnalysisReporter.getInstance().reportLevel3("AutoElvano", "自动游族通行证登录", "2.2.2");
                break;
            case 1:
            case 10:
                //手机号自动登录
                AnalysisReporter.getInstance().reportLevel3("AutoMobile", "自动手机号账号登录", "2.2.3");
                break;
            default:
                break;
            // Type 11 is split on substrings of the username: "qquser" is checked first, then
            // "tapuser", and anything else counts as WeChat, so a name containing both substrings
            // is reported as QQ. This case sits after default, but as the last label it has no
            // fall-through effect.
            case 11:
                if (account.getUsername().contains("qquser")) {
                    //QQ自动登录
                    AnalysisReporter.getInstance().reportLevel3("AutoQQ", "自动QQ登录", "2.2.7");
                } else if (account.getUsername().contains("tapuser")) {
                    //TAP自动登录
                    AnalysisReporter.getInstance().reportLevel3("AutoTap", "自动TAP登录", "2.2.8");
                } else {
                    //微信自动登录
                    AnalysisReporter.getInstance().reportLevel3("AutoWeChat", "自动微信登录", "2.2.6");
                }
        }
    }

    /**
     * 上报登录结果
     *
     * @param isAuto 是否登录成功
     */
    public void reportLoginResult(Accounts account, boolean isAuto, String msg) {
        // isAuto acts as the success flag. True yields LoginSuccess "3", AutoLoginSuccess "3.1"
        // and a "3.1.x" child, and false yields "4", "4.1" and "4.1.x". The trailing x reuses the
        // per-type suffix from reportAutoLogin: 1 guest, 2 Elvano pass, 3 mobile, 6 WeChat, 7 QQ,
        // 8 Tap.
        AnalysisReporter.getInstance().reportLevel1(isAuto ? "LoginSuccess" : "LoginFailed",
                isAuto ? "登录成功" : "登录失败",
                isAuto ? "3" : "4");
        AnalysisReporter.getInstance().reportLevel2(isAuto ?
                        "AutoLoginSuccess" : "AutoLoginFailed",
                isAuto ? "自动登录成功" : "自动登录失败",
                isAuto ? "3.1" : "4.1");
        String username = account.getUsername();
        Logger.debug("VerifyModel account.getType() = " + account.getType() + ",userName = " + username);
        // Routes by type the same way as reportAutoLogin, but each child carries msg as its error
        // detail. Example: type 11 with a username containing "tapuser" and isAuto false sends
        // LoginFailed "4", AutoLoginFailed "4.1", then AutoTapFailed "4.1.8" with msg.
        switch (account.getType()) {
            case 6:
                //游客
                AnalysisReporter.getInstance().reportLevel3WithError(isAuto ?
                                "AutoGuestSuccess" : "AutoGuestFailed",
                        isAuto ? "自动游客登录成功" : "自动游客登录失败",
                        isAuto ? "3.1.1" : "4.1.1",
                        msg);
                break;
            case 2:
                //游族通行证
                AnalysisReporter.getInstance().reportLevel3WithError(isAuto ?
                                "AutoElvanoSuccess" : "AutoElvanoFailed",
                        isAuto ? "自动游族通行证登录成功" : "自动游族通行证登录失败",
                        isAuto ? "3.1.2" : "4.1.2",
                        msg);
                break;
            case 1:
            case 10:
                //手机号
                AnalysisReporter.getInstance().reportLevel3WithError(isAuto ?
                                "AutoMobileSuccess" : "AutoMobileFailed",
                        isAuto ? "自动手机号账号登录成功" : "自动手机号账号登录失败",
                        isAuto ? "3.1.3" : "4.1.3",
                        msg);
                break;
            default:
                break;
            case 11:
                if (username.contains("qquser")) {
                    AnalysisReporter.getInstance().reportLevel3WithError(isAuto ?
                                    "AutoQQSuccess" : "AutoQQFailed",
                            isAuto ? "自动QQ登录成功" : "自动QQ登录失败",
                            isAuto ? "3.1.7" : "4.1.7",
                            msg);
                } else if (username.contains("tapuser")){
                    AnalysisReporter.getInstance().reportLevel3WithError(isAuto ?
                                    "AutoTapSuccess" : "AutoTapFailed",
                            isAuto ? "自动Tap登录成功" : "自动Tap登录失败",
                            isAuto ? "3.1.8" : "4.1.8",
                            msg);
                } else {
                    //微信
                    AnalysisReporter.getInstance().reportLevel3WithError(isAuto ?
                                    "AutoWeChatSuccess" : "AutoWeChatFailed",
                            isAuto ? "自动微信登录成功" : "自动微信登录失败",
                            isAuto ? "3.1.6" : "4.1.6",
                            msg);
                }
        }
    }

    /**
     * 上报普通登录
     */
    public void reportNormalLogin(String loginType) {
        AnalysisReporter.getInstance().reportLevel2("NormalLogin", "普通登录", "2.3");
        // This is a string switch, so a null loginType throws NullPointerException after the
        // NormalLogin event has already been sent. An unknown string sends only that parent event.
        // Matching is exact, so "Elvano" would not match ELVANO's "ElvaNo".
        switch (loginType) {
            case LoginTypes.GUEST:
                AnalysisReporter.getInstance().reportLevel3("ChooseGuest", "选择游客登录", "2.3.1");
                break;
            case LoginEventReporter.LoginTypes.ELVANO:
                AnalysisReporter.getInstance().reportLevel3("ChooseElvano", "选择游族通行证账号登录", "2.3.2");
                break;
            case LoginEventReporter.LoginTypes.PHONE:
                AnalysisReporter.getInstance().reportLevel3("ChooseMobile", "选择手机号账号登录", "2.3.3");
                break;
            case LoginEventReporter.LoginTypes.MOB_LOGIN:
                AnalysisReporter.getInstance().reportLevel3("ChooseSecVerify", "选择秒验登录", "2.3.4");
                break;
            case LoginEventReporter.LoginTypes.WECHAT:
                AnalysisReporter.getInstance().reportLevel3("ChooseWeChat", "选择微信登录", "2.3.6");
                break;
            case LoginEventReporter.LoginTypes.QQ:
                AnalysisReporter.getInstance().reportLevel3("ChooseQQ", "选择QQ登录", "2.3.7");
                break;
            case LoginEventReporter.LoginTypes.TAP_TAP:
                AnalysisReporter.getInstance().reportLevel3("ChooseTap", "选择Tap登录", "2.3.8");
        }
    }

    /***
     * 上报登录入口
     */
    public void reportLoginEntry(String from, int loginType) {

        //仅上报来自登录页的事件
        if (LOGIN.equals(from)) {
            // Only loginType 1 counts as registration and sends the Register chain "5", "5.1",
            // "5.1.1". Every other value is treated as a login code request and sends only the
            // level 4 event under the mobile-login branch "2.3.3". Calls whose from is not LOGIN
            // send nothing, and a null from is fine because the constant is the receiver.
            if (1 == loginType) {
                AnalysisReporter.getInstance().reportLevel1("Register", "注册", "5");
                AnalysisReporter.getInstance().reportLevel2("MobileRegister", "手机号账号注册", "5.1");
                AnalysisReporter.getInstance().reportLevel3("StartMobileRegister", "开始手机号账号注册", "5.1.1");
            } else {
                AnalysisReporter.getInstance().reportLevel4("SendLogVerifiCode", "发送手机号登录验证码", "2.3.3.1");
            }
        }
    }

    /**
     * 上报手机重置
     */
    public void reportMobileReset(String from, String userTypes) {
        String enent = "MobileReset", typeName = "", code = "";
        boolean isSuccess = "Success".equals(userTypes);
        if (LOGIN_MANAGEMENT_PHONE.equals(from)) {
            //手机重置
            enent = "MobileReset" + userTypes;
            typeName = isSuccess ?
                    "手机重置成功" : "手机重置失败";
            code = isSuccess ? "8.4.2.8" : "8.4.2.9";
        } else if (LOGIN_MANAGEMENT_REAL_NAME.equals(from)) {
            //实名重置
            enent = "MobileReset" + userTypes;
            typeName = isSuccess ?
                    "身份证重置成功" : "身份证重置失败";
            code = isSuccess ? "8.4.3.3" : "8.4.3.4";
        }

        // Sent for every from value; a source other than the two management pages still reports,
        // keeping the plain MobileReset key with an empty name and code.
        AnalysisReporter.getInstance().reportLevel4(enent, typeName, code);
    }

    /**
     * 上报验证码
     */
    public void reportCaptchaForType2(String from, String msg, String current, String userType) {
        Logger.debug("reportCaptchaForType() = {type:" + from + ",desc:" + msg + ",num:" + current + ",status" + userType + "}");
        String enent = "", typeName = msg, code = "";
        switch (from) {
            case LOGIN:
                //登录验证码
                enent = "YzRgCaptchaGT" + userType;
                code = "2.3.3." + current;
                break;
            case BIND:
                //升级注册验证码
                enent = "UpgRgCaptchaGT" + userType;
                code = "10.1.1." + current;
                break;
            case CHANGE_MOBILE:
                //升级绑定手机：新手机（换绑中）
                enent = "NewMobileRgCaptchaGT" + userType;
                code = "10.4.3." + current;
                break;
            case REBIND:
                //升级绑定手机：旧手机（换绑中）
                enent = "OldmobileRgCaptchaGT" + userType;
                code = "10.4.2." + current;
                break;
            case LOGIN_MANAGEMENT:
                //重置登录手机
                enent = "RsLgCaptchaGT" + userType;
                code = "8.4.2." + ("调用极验验证码".equals(msg) ? "1" : ("Success".equals(userType) ? "2" : "3"));
        }

        AnalysisReporter.getInstance().reportLevel4(enent, typeName, code);
    }

    /**
     * 上报隐私协议
     *
     * @param from           触发来源
     * @param isClickConfirm 是否二次确认
     * @param isLogin        是否在登录页
     */
    public void reportPrivacy(String from, boolean isClickConfirm, boolean isLogin) {
        // isLogin wins over the other arguments. On the login page only the Privacy and
        // LoginPrivacy events go out, and from and isClickConfirm are not read.
        if (isLogin) {
            AnalysisReporter.getInstance().reportLevel2("Privacy", "隐私协议", "2.1");
            AnalysisReporter.getInstance().reportLevel3("LoginPrivacy", "登录页隐私协议", "2.1.1");
        } else {
            // Returns early, so a confirm call never also reports a link click.
            if (isClickConfirm) {
                AnalysisReporter.getInstance().reportLevel3("ConfirmPrivacy", "二次确认隐私协议", "2.1.2");
                return;
            }
            // An unmatched from sends nothing, while a null from throws NullPointerException.
            switch (from) {
                case PrivacyClicks.CLICK_LOGIN_USER_PRIVACY:
                    AnalysisReporter.getInstance().reportLevel4("OpenLogUserPrivacyUrl", "点击并查看登录页用户协议", "2.1.1.1");
                    break;
                case PrivacyClicks.CLICK_LOGIN_PRIVACY:
                    AnalysisReporter.getInstance().reportLevel4("OpenLogLoginPolicy", "点击并查看登录页登录政策", "2.1.1.2");
                    break;
                case PrivacyClicks.CLICK_LOGIN_ALL_PRIVACY:
                    AnalysisReporter.getInstance().reportLevel4("AllAgreeLogAgreement", "点击登录页全部同意", "2.1.1.3");
                    break;
                case PrivacyClicks.CLICK_LOGIN_OPERATORS_PRIVACY:
                    AnalysisReporter.getInstance().reportLevel4("OpenOperatorsAgreement", "点击并查看登录页运营商协议", "2.1.1.4");
                    break;
                case PrivacyClicks.CLICK_DIALOG_LOGIN_USER_PRIVACY:
                    AnalysisReporter.getInstance().reportLevel4("OpenConfirmUserPrivacyUrl", "点击并查看二次确认用户协议", "2.1.2.1");
                    break;
                case PrivacyClicks.CLICK_DIALOG_LOGIN_PRIVACY:
                    AnalysisReporter.getInstance().reportLevel4("OpenConfirmLoginPolicy", "点击并查看二次确认登录政策", "2.1.2.2");
                    break;
                case PrivacyClicks.CLICK_DIALOG_LOGIN_ALL_PRIVACY:
                    AnalysisReporter.getInstance().reportLevel4("AllAgreeConfirmAgreement", "点击二次确认全部同意", "2.1.2.3");
                    break;
                case PrivacyClicks.CLICK_DIALOG_DISAGREE:
                    AnalysisReporter.getInstance().reportLevel4("DisagreeAgreement", "点击二次确认我再想想", "2.1.2.4");
                    break;
                case PrivacyClicks.CLICK_DIALOG_LOGIN_OPERATORS_PRIVACY:
                    AnalysisReporter.getInstance().reportLevel4("OpenConfirmOperatorsAgreement", "点击并查看二次确认运营商协议", "2.1.2.5");
                    break;
            }
        }
    }

    /**
     * 上报账号升级成功,升级失败
     *
     * @param isSuccess  是否成功
     * @param detailInfo 失败时，备注升级失败的原因
     */
    public void reportAccountUpgrade(boolean isSuccess, String detailInfo) {
        // The AccountSecurity parent and the success or failure child ("10.2" or "10.3") are sent
        // whatever the upgrade kind.
        AnalysisReporter.getInstance().reportLevel1("AccountSecurity", "账号安全", "10");
        AnalysisReporter.getInstance().reportLevel2(isSuccess ?
                        "AccountUpgradeSuccess" : "AccountUpgradeFailed",
                isSuccess ? "账号升级成功" : "账号升级失败",
                isSuccess ? "10.2" : "10.3");
        // Reads the shared static upgradeType, so the caller must set it before reporting. Value 1
        // (guest) and value 2 (Elvano pass) each add a level 3 child carrying detailInfo; any
        // other value adds nothing.
        if (AccountNavigatorImpl.upgradeType == 1) {
            //游客升级为手机号账号
            AnalysisReporter.getInstance().reportLevel3WithError(isSuccess ?
                            "GuestUpgradeMobileSuccess" : "GuestUpgradeMobileFailed",
                    isSuccess ? "游客升级为手机号账号成功" : "游客升级为手机号账号失败",
                    isSuccess ? "10.2.1" : "10.3.1",
                    detailInfo);
        } else if (AccountNavigatorImpl.upgradeType == 2) {
            //游族通行证升级为手机号账号
            AnalysisReporter.getInstance().reportLevel3WithError(isSuccess ?
                            "ElvanoUpgradeMobileSuccess" : "ElvanoUpgradeMobileFailed",
                    isSuccess ? "游族通行证升级为手机号账号成功" : "游族通行证升级为手机号账号失败",
                    isSuccess ? "10.2.2" : "10.3.2",
                    detailInfo);
        }
    }
    /**
     * 上报扫码支付
     */
    public void reportQrCodePayment(String payMethod) {
        // Putting the literals on the left keeps a null payMethod from throwing; only these two
        // method names count as QR payments.
        if("pay".equals(payMethod) || "payV2".equals(payMethod)){
            AnalysisReporter.getInstance().reportLevel3("QrCodePayment", "扫码支付", "11.1.2");
        }
    }
    /**
     * 上报序列ID使用结果
     *
     * @param isLogin  是否使用成功
     */
    public void reportSequenceId(boolean isLogin,String detailInfo) {
        if(isLogin){
            AnalysisReporter.getInstance().reportLevel3("SequenceIdSuccess", "序列ID使用成功", "11.7.2");
        }else{
            // On failure detailInfo is appended to a fixed prefix, so a null value shows up as the
            // text "null".
            AnalysisReporter.getInstance().reportLevel3WithError("SequenceIdFailed", "序列ID使用失败", "11.7.3", "报错信息：" + detailInfo);
        }
    }

    /**
     * 账号登录时各登录类型
     */
    public static class LoginTypes {
        //游族通行证
        public static final String ELVANO = "ElvaNo";
        //微信
        public static final String WECHAT = "WeChat";
        //QQ
        public static final String QQ = "QQ";
        // TapTap
        public static final String TAP_TAP = "TapTap";
        //游客账号
        public static final String GUEST = "Guest";
        //秒验登录账号
        public static final String MOB_LOGIN = "MobLogin";
        //手机号登录账号
        public static final String PHONE = "Phone";

    }

    /**
     * 隐私协议的各种点击事件
     */
    public static class PrivacyClicks {
        /**
         * Values for reportPrivacy's from argument. CLICK_LOGIN_* values are clicks on the login
         * page (codes "2.1.1.x"), and CLICK_DIALOG_* values are clicks in the confirmation dialog
         * (codes "2.1.2.x").
         */
        public static final String CLICK_LOGIN_USER_PRIVACY = "clickLoginUserPrivacy";
        public static final String CLICK_LOGIN_PRIVACY = "clickLoginPrivacy";
        public static final String CLICK_LOGIN_OPERATORS_PRIVACY = "clickLoginOperatorsPrivacy";
        public static final String CLICK_LOGIN_ALL_PRIVACY = "clickLoginAllPrivacy";
        public static final String CLICK_DIALOG_LOGIN_USER_PRIVACY = "clickDialogLoginUserPrivacy";
        public static final String CLICK_DIALOG_LOGIN_PRIVACY = "clickDialogLoginPrivacy";
        public static final String CLICK_DIALOG_LOGIN_OPERATORS_PRIVACY = "clickDialogLoginOperatorsPrivacy";
        public static final String CLICK_DIALOG_LOGIN_ALL_PRIVACY = "clickDialogLoginAllPrivacy";
        public static final String CLICK_DIALOG_DISAGREE = "clickDialogDisagree";
    }
}
