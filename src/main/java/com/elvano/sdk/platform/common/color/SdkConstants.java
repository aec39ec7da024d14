/*
 * Collects the SDK's shared constants in one place: fully qualified class names of screen models,
 * keys for passing values between components and into stored settings, names of storage files, and
 * PascalCase event names grouped by flow, many in base, Success and Failed forms. Each field is
 * static final and set from a literal, so Java copies its value into every class that reads it;
 * after a value is edited, those classes must be rebuilt or they keep the old text. Several event
 * fields share one string, so anything keyed by that string cannot tell them apart.
 */
package com.elvano.sdk.platform.common.color;

/**
 * Declared final, so it cannot be extended; because no constructor is written, Java still gives it
 * a public no-argument one, so instances can be made even though every member is static.
 */
public final class SdkConstants {
	
	public static final String hide = "hide";
	
	/**
	 * Most keys here are lower_snake_case, but this value is PascalCase; readers and writers must
	 * use the exact text, since String keys match case-sensitively.
	 */
	public static final String webType = "WebType";
	
	/**
	 * Class names are stored as text, not as class literals, so the compiler never checks them.
	 * Renaming or moving the named class leaves this string stale, and a lookup by name then fails
	 * only at run time. Each such value starts with sdkPackageName followed by a dot.
	 */
	public static final String registMobileModelClass = "com.elvano.sdk.platform.module.regist.RegistMobileModel";

	public static final String registCaptchaModelClass = "com.elvano.sdk.platform.module.regist.RegistCaptchaModel";
	
	public static final String upgradeAccountModelClass = "com.elvano.sdk.platform.module.upgrade.UpgradeAccountModel";
	
	public static final String upgradeCaptchaModelClass = "com.elvano.sdk.platform.module.upgrade.UpgradeCaptchaModel";

	public static final String upgradeMobileModelClass = "com.elvano.sdk.platform.module.upgrade.UpgradeMobileModel";
	
	public static final String changeMobileModelClass = "com.elvano.sdk.platform.module.upgrade.ChangeMobileModel";
	
	public static final String findSmsTipModelClass = "com.elvano.sdk.platform.module.upgrade.FindSmsTipModel";
	
	public static final String reBindMobileModelClass = "com.elvano.sdk.platform.module.upgrade.ReBindMobileModel";
	
	public static final String upgradeGuestSuccessModelClass = "com.elvano.sdk.platform.module.upgrade.UpgradeGuestSuccessModel";
	
	public static final String upgradeProtectTipsModelClass = "com.elvano.sdk.platform.module.upgrade.UpgradeProtectTipsModel";
	
	public static final String upgradeGuestTipsModelClass = "com.elvano.sdk.platform.module.upgrade.UpgradeGuestTipsModel";
	
	public static final String upgradeBindedTipsModelClass = "com.elvano.sdk.platform.module.upgrade.UpgradeBindedTipsModel";
	
	public static final String forgotAccountModelClass = "com.elvano.sdk.platform.module.forgot.ForgotAccountModel";
	
	public static final String forgotSetPwdModelClass = "com.elvano.sdk.platform.module.forgot.ForgotSetPwdModel";
	
	public static final String forgotUnbindModelClass = "com.elvano.sdk.platform.module.forgot.ForgotUnbindModel";
	
	public static final String forgotCaptchaModelClass = "com.elvano.sdk.platform.module.forgot.ForgotCaptchaModel";
	
	public static final String logoutModelClass = "com.elvano.sdk.platform.module.exit.LogoutModel";
	
	public static final String webModelClass = "com.elvano.sdk.platform.module.web.WebModel";
	
	public static final String noticeModelClass = "com.elvano.sdk.platform.module.notice.NoticeModel";
	
	/**
	 * This and captureModelClass sit under third.zxing.activity rather than the module package
	 * that the other class names use, so moving that package means updating both strings.
	 */
	public static final String perPictureModelClass = "com.elvano.sdk.platform.third.zxing.activity.PerPictureModel";
	
	public static final String captureModelClass = "com.elvano.sdk.platform.third.zxing.activity.CaptureModel";
	
	public static final String hideNoticeModelClass = "com.elvano.sdk.platform.module.toolbar.HideNoticeModel";

	public static final String faceVerifyModelClass = "com.elvano.sdk.platform.module.login.FaceVerifyModel";
	
	/**
	 * Held as dotted text, not as a number. If it is ever ordered as a string, "6.10.0" would sort
	 * before "6.2.4", because the comparison goes character by character and '1' comes before '2'.
	 */
	public static final String sdkVersionName = "6.2.4";

	/**
	 * This is the shared prefix of the six captcha_time keys that follow. Each full key is
	 * distinct, so values stored under them in one map or settings file do not overwrite each
	 * other, and a lookup by the bare prefix matches none of them.
	 */
	public static final String captchaTimeKey = "captcha_time";

	public static final String captchaTimeSelectModelKey = "captcha_time_select_model";

	public static final String captchaTimeReBindModelKey = "captcha_time_re_bind_model";

	public static final String captchaTimeChangeMobileKey = "captcha_time_change_mobile";

	public static final String captchaTimeUpgradeMobileKey = "captcha_time_upgrade_mobile";

	public static final String captchaTimeForgotAccountKey = "captcha_time_forgot_account";

	public static final String captchaTimeRegisterMobileKey = "captcha_time_register_mobile";

	public static final String captchaUuidKey = "captcha_uuid";

	/**
	 * Differs from captchaUuidKey only by the _type suffix; the two are separate keys, so setting
	 * one leaves the other unset.
	 */
	public static final String captchaUuidTypeKey = "captcha_uuid_type";
	/** 调用模块时传递的用户手机 */
	public static final String captchaPhoneKey = "captcha_phone";
	
	public static final String realNameKey = "real_name";
	
	public static final String realCardKey = "real_card";
	
	public static final String idTypeKey = "id_type";
	
	public static final String realTypeKey = "real_type";
	
	public static final String isAdtypeKey = "is_adtype";
	
	/**
	 * A separate key from realTypeKey ("real_type"); a value stored under one is not visible under
	 * the other.
	 */
	public static final String innerRealTypeKey = "inner_real_type";
	
	public static final String qrResultKey = "qr_result";

	public static final String fromAccountKey = "from_account";

	public static final String upgradeKey = "upgrade";

	public static final String mobileTypeKey = "mobile_type";
	
	public static final String noticeKey = "notice";
	
	public static final String timeKey = "time";
	
	public static final String backFromAccountKey = "back_from_account";

	/**
	 * Equal to the prefix of every *ModelClass string in this class, so the two must change
	 * together if the package is renamed.
	 */
	public static final String sdkPackageName = "com.elvano.sdk.platform";
	
	/**
	 * Same text as Android's Intent.CATEGORY_DEFAULT, the category an activity's intent filter
	 * needs so that an implicit intent started through startActivity can find it.
	 */
	public static final String defaultIntentCategory = "android.intent.category.DEFAULT";

	/**
	 * A file name whose extension after the dot equals apkExtension. apkExtension has no dot, so
	 * code that joins a name with it must add the dot itself.
	 */
	public static final String yzsdkPluginApkName = "yzsdk_plugin.apk";
	
	public static final int defaultRequestCode = 101;

	/**
	 * Three more class names under module.login. The same rule applies as for the names above:
	 * they are unchecked text and must track the classes they name.
	 */
	public static final String accountDeleteModelClass = "com.elvano.sdk.platform.module.login.AccountDeleteModel";
	public static final String accountDeleteDetailsModelClass = "com.elvano.sdk.platform.module.login.AccountDeleteDetailsModel";
	public static final String personalCenterModelClass = "com.elvano.sdk.platform.module.login.PersonalCenterModel";

	public static final String classKey = "class";

	/** 调用模块时传递的用户账号 */
	public static final String accountKey = "account";

	public static final String orientationKey = "orientation";

	public static final String themeDialogKey = "theme_dialog";

	public static final String isNeedFullScreenKey = "is_need_full_screen";

	/**
	 * The value is spelled "conntroller_id" and must be used exactly so; changing it here would
	 * stop it matching any value already stored or sent under the old spelling.
	 */
	public static final String controllerIdKey = "conntroller_id";

	/**
	 * gameIdKey, sessionIdKey and sessionKeyKey use camelCase values, unlike the snake_case keys
	 * around them. sessionIdAltKey below holds "session_id", a different key, so "sessionId" and
	 * "session_id" never match each other.
	 */
	public static final String gameIdKey = "gameId";

	public static final String loginActionKey = "login_action";

	public static final String sessionIdKey = "sessionId";

	public static final String sessionKeyKey = "sessionKey";

	public static final String sequenceKey = "sequence";

	public static final String tokenKey = "token";

	public static final String sessionIdAltKey = "session_id";

	public static final String mobileKey = "mobile";

	/**
	 * Its value ends in _key, unlike mobileKey ("mobile"), so the two are different keys.
	 */
	public static final String mobileCodeKey = "mobile_code_key";

	public static final String typeKey = "type";

	public static final String bindKey = "bind";

	public static final String backModelKey = "back_model";

	public static final String hasCloseKey = "has_close";

	public static final String urlKey = "url";

	/**
	 * "yzsdk_config" differs from configSpName ("yz_sdk_config") by one underscore, so the two
	 * name different things and must not be swapped.
	 */
	public static final String yzsdkConfigName = "yzsdk_config";
	
	public static final String loginFlagKey = "login_flag";
	
	public static final String abnormalFlagKey = "abnormal_flag";
	
	public static final String yzsdkDbName = "yzsdk.db";
	
	public static final String endTimeKey = "end_time";
	
	/**
	 * The names from here to guestUpgradeToAccountFailedEvent end in Failed. This one has the same
	 * text as guestRegisterFailedAltEvent, and guestLoginFailedEvent below shares its text with
	 * guestLoginFailedAltEvent.
	 */
	public static final String guestRegisterFailedEvent = "GuestRegisterFailed";

	public static final String guestLoginFailedEvent = "GuestLoginFailed";

	public static final String autoLoginFailedEvent = "AutoLoginFailed";

	/**
	 * The value keeps the spelling "Exsit"; a check against "CheckAccountExistFailed" would not
	 * match it.
	 */
	public static final String checkAccountExsitFailedEvent = "CheckAccountExsitFailed";

	public static final String checkPhoneStatusFailedEvent = "CheckPhoneStatusFailed";

	/**
	 * SMS is upper-case in both SMS values while the field names use Sms. String equality is
	 * case-sensitive, so "GetPhoneSmsFailed" would not equal this value.
	 */
	public static final String getPhoneSmsFailedEvent = "GetPhoneSMSFailed";

	public static final String checkPhoneSmsFailedEvent = "CheckPhoneSMSFailed";

	public static final String mobileCodeLoginFailedEvent = "MobileCodeLoginFailed";

	public static final String mobileRegisterFailedEvent = "MobileRegisterFailed";

	public static final String bindMobileFailedEvent = "BindMobileFailed";


	public static final String qqLoginFailedEvent = "QQLoginFailed";
	
	/**
	 * "WXLoginFailed" is distinct from weChatLoginFailedEvent ("WeChatLoginFailed"), and
	 * tapTapLoginFailedEvent is distinct from tapLoginFailedEvent, so each pair holds two separate
	 * names.
	 */
	public static final String wxLoginFailedEvent = "WXLoginFailed";

	public static final String tapTapLoginFailedEvent = "TapTapLoginFailed";

	public static final String thirdLoginVerifyFailedEvent = "ThirdLoginVerifyFailed";

	public static final String accountLoginFailedEvent = "AccountLoginFailed";

	public static final String resetPasswordFailedEvent = "ResetPasswordFailed";

	public static final String changePhoneFailedEvent = "ChangePhoneFailed";

	public static final String getActivateStatusFailedEvent = "GetActivateStatusFailed";
	public static final String activateAccountFailedEvent = "ActivateAccountFailed";

	public static final String checkGuestFcmFailedEvent = "CheckGuestFcmFailed";

	public static final String checkRechargeFcmFailedEvent = "CheckRechargeFcmFailed";

	public static final String checkRealNameFailedEvent = "CheckRealNameFailed";

	public static final String authenticateFailedEvent = "AuthenticateFailed";

	public static final String qrAuthLoginFailedEvent = "QrAuthLoginFailed";

	public static final String guestUpgradeToAccountFailedEvent = "GuestUpgradeToAccountFailed";
	
	public static final int magicCodeValue = 666666;
	
	public static final int defaultSizeValue = 22;
	
	/**
	 * An action string with the android.intent.action prefix; an intent carrying it reaches only
	 * components whose intent filter declares this exact action string.
	 */
	public static final String wxPayIntentAction = "android.intent.action.WXPAY";
	
	/**
	 * The key for the payment parameters, followed by seven lower-case parameter keys with no
	 * separators. Lookups by these keys match on exact text, and appidKey holds the same text as
	 * appidParamKey below.
	 */
	public static final String wxpayParamsKey = "wxpay_params";
	
	public static final String appidKey = "appid";
	
	public static final String partneridKey = "partnerid";
	
	public static final String prepayidKey = "prepayid";
	
	public static final String packageKey = "package";
	
	public static final String noncestrKey = "noncestr";
	
	public static final String timestampKey = "timestamp";
	
	public static final String signKey = "sign";
	
	/**
	 * Digits are held as Strings here, so compare them with equals, not with == or against an int.
	 * "1".equals(x) holds only for the exact text "1", not for " 1" or "01", and
	 * "1".equals(Integer.valueOf(1)) is false, so defaultIntValue never matches this value.
	 */
	public static final String stringOne = "1";
	
	public static final String stringTwo = "2";
	
	public static final String stringThree = "3";
	
	public static final String stringFour = "4";
	
	/**
	 * Same text as appidKey, so either field reads or writes the same entry.
	 */
	public static final String appidParamKey = "appid";
	
	public static final String sdkVersionKey = "sdk_version";
	
	public static final String mellerelFunnelKey = "mellerel_funnel";

	/**
	 * The names from here through openActivationCodeEvent are PascalCase event strings. A flow
	 * often has a base name plus Success and Failed forms, made by appending those words.
	 */
	public static final String openLoginEvent = "OpenLogin";

	public static final String sdkLoginVerifyEvent = "SdkLoginVerify";
	
	/**
	 * "Loginsuccess" differs from loginSuccessEvent ("LoginSuccess") only in the case of one
	 * letter. Case-sensitive equality keeps them apart, while equalsIgnoreCase would treat them as
	 * one.
	 */
	public static final String loginSuccessTagEvent = "Loginsuccess";
	
	public static final String identityKey = "identity";
	
	public static final String identitySuccessKey = "identitysuccess";
	
	public static final String faceResponseJsonDataKey = "face_response_json_data";
	
	public static final String faceAuthInfoDataKey = "face_auth_info_data";
	
	public static final String restoreTokenKey = "restore_token";

	/**配置参数之补充SP变量***/
	public static final String normalSpName = "yz_sdk_normal";

	/**
	 * There is one choose name for each sign-in option: Guest, Elvano, Mobile, WeChat, SecVerify,
	 * QQ and Tap. The value writes QQ in capitals while the field name uses Qq.
	 */
	public static final String chooseGuestEvent = "ChooseGuest";

	public static final String chooseElvanoEvent = "ChooseElvano";

	public static final String chooseMobileEvent = "ChooseMobile";

	/**
	 * The send step has a base name plus Success and Failed forms, while the verify step at
	 * verifiLogVerifiCodeSuccessEvent has only Success and Failed.
	 */
	public static final String sendLogVerifiCodeEvent = "SendLogVerifiCode";

	public static final String sendLogVerifiCodeSuccessEvent = "SendLogVerifiCodeSuccess";

	public static final String sendLogVerifiCodeFailedEvent = "SendLogVerifiCodeFailed";

	/**
	 * A triad of base, Success and Failed names; the same pattern repeats further down for the
	 * RsLg, Upg, Oldmobile and NewMobile captcha names.
	 */
	public static final String yzRgCaptchaGtEvent = "YzRgCaptchaGT";

	public static final String yzRgCaptchaGtSuccessEvent = "YzRgCaptchaGTSuccess";

	public static final String yzRgCaptchaGtFailedEvent = "YzRgCaptchaGTFailed";

	public static final String verifiLogVerifiCodeSuccessEvent = "VerifiLogVerifiCodeSuccess";

	public static final String verifiLogVerifiCodeFailedEvent = "VerifiLogVerifiCodeFailed";

	public static final String chooseWeChatEvent = "ChooseWeChat";

	public static final String chooseSecVerifyEvent = "ChooseSecVerify";

	public static final String chooseQqEvent = "ChooseQQ";

	public static final String chooseTapEvent = "ChooseTap";

	public static final String loginSuccessEvent = "LoginSuccess";

	/**
	 * Auto success names for six sign-in options. The matching base names run from autoMobileEvent
	 * to autoTapEvent, and the failure names are autoGuestFailedEvent plus autoElvanoFailedEvent
	 * through autoTapFailedEvent.
	 */
	public static final String autoLoginSuccessEvent = "AutoLoginSuccess";

	public static final String autoGuestSuccessEvent = "AutoGuestSuccess";

	public static final String autoElvanoSuccessEvent = "AutoElvanoSuccess";

	public static final String autoMobileSuccessEvent = "AutoMobileSuccess";

	public static final String autoWeChatSuccessEvent = "AutoWeChatSuccess";

	public static final String autoQqSuccessEvent = "AutoQQSuccess";

	public static final String autoTapSuccessEvent = "AutoTapSuccess";

	public static final String loginFailedEvent = "LoginFailed";

	/**
	 * Same text as autoLoginFailedEvent; code that matches on the string sees one name for both
	 * fields.
	 */
	public static final String autoLoginFailureEvent = "AutoLoginFailed";

	public static final String autoGuestFailedEvent = "AutoGuestFailed";

	/**
	 * "GuestUpgradeToPhoneFailed" is a different name from guestUpgradeMobileFailedEvent
	 * ("GuestUpgradeMobileFailed").
	 */
	public static final String guestUpgradeToPhoneFailedEvent = "GuestUpgradeToPhoneFailed";

	public static final String getInitConfigFailedEvent = "GetInitConfigFailed";

	public static final String accountDeleteFailedEvent = "AccountDeleteFailed";

	public static final int defaultIntValue = 1;
	
	public static final String beginLoginEvent = "BeginLogin";

	public static final String loginEvent = "Login";

	public static final String privacyEvent = "Privacy";

	public static final String loginPrivacyEvent = "LoginPrivacy";

	/**
	 * Privacy names come in two parallel sets, one with Log and one with Confirm in the name, each
	 * with open and all-agree values. The operators-agreement name in the first set lacks Log,
	 * while its counterpart in the second set includes Confirm.
	 */
	public static final String openLogUserPrivacyUrlEvent = "OpenLogUserPrivacyUrl";

	public static final String openLogLoginPolicyEvent = "OpenLogLoginPolicy";

	public static final String allAgreeLogAgreementEvent = "AllAgreeLogAgreement";

	public static final String openOperatorsAgreementEvent = "OpenOperatorsAgreement";
	
	public static final String confirmPrivacyEvent = "ConfirmPrivacy";
	
	public static final String openConfirmUserPrivacyUrlEvent = "OpenConfirmUserPrivacyUrl";
	
	public static final String openConfirmLoginPolicyEvent = "OpenConfirmLoginPolicy";
	
	public static final String openConfirmOperatorsAgreementEvent = "OpenConfirmOperatorsAgreement";

	public static final String allAgreeConfirmAgreementEvent = "AllAgreeConfirmAgreement";

	public static final String disagreeAgreementEvent = "DisagreeAgreement";

	public static final String autoLoginEvent = "AutoLogin";
	
	public static final String autoMobileEvent = "AutoMobile";

	public static final String autoElvanoEvent = "AutoElvano";

	public static final String autoGuestEvent = "AutoGuest";

	public static final String autoQqEvent = "AutoQQ";

	public static final String autoWeChatEvent = "AutoWeChat";

	public static final String autoTapEvent = "AutoTap";

	public static final String normalLoginEvent = "NormalLogin";

	public static final String importantSpName = "yz_sdk_important";
	
	public static final String guestRegisterEvent = "GuestRegister";
	
	public static final String startGuestRegisterEvent = "StartGuestRegister";
	
	public static final String registrationSuccessEvent = "RegistrationSuccess";
	
	public static final String mobileRegisterSuccessEvent = "MobileRegisterSuccess";
	
	public static final String guestRegisterSuccessEvent = "GuestRegisterSuccess";
	
	public static final String registrationFailedEvent = "RegistrationFailed";
	
	/**
	 * Same text as mobileRegisterFailedEvent. Like guestRegisterFailedAltEvent below, which
	 * repeats guestRegisterFailedEvent, it adds a field but not a distinct name.
	 */
	public static final String mobileRegisterFailedAltEvent = "MobileRegisterFailed";
	
	public static final String guestRegisterFailedAltEvent = "GuestRegisterFailed";
	
	
	
	public static final String otherEvent = "Other";
	
	public static final String customerServiceEvent = "CustomerService";
	
	public static final String openCustomerServiceEvent = "OpenCustomerService";
	
	public static final String closeCustomerServiceEvent = "CloseCustomerService";
	
	public static final String personalCenterEvent = "PersonalCenter";
	
	public static final String openPersonalCenterEvent = "OpenPersonalCenter";
	
	public static final String closePersonalCenterEvent = "ClosePersonalCenter";
	
	public static final String loginManagementEvent = "LoginManagement";
	
	public static final String startResetLoginEvent = "StartResetLogin";
	
	public static final String openMobileVerifyEvent = "OpenMobileVerify";
	
	public static final String rsLgCaptchaGtEvent = "RsLgCaptchaGT";
	
	public static final String rsLgCaptchaGtSuccessEvent = "RsLgCaptchaGTSuccess";
	
	public static final String rsLgCaptchaGtFailedEvent = "RsLgCaptchaGTFailed";
	
	public static final String sendRsLgVerifiCodeSuccessEvent = "SendRsLgVerifiCodeSuccess";
	
	public static final String sendRsLgVerifiCodeFailedEvent = "SendRsLgVerifiCodeFailed";
	
	public static final String verifiRsLgVerifiCodeSuccessEvent = "VerifiRsLgVerifiCodeSuccess";
	
	public static final String verifiRsLgVerifiCodeFailedEvent = "VerifiRsLgVerifiCodeFailed";
	
	public static final String mobileResetEvent = "MobileReset";
	
	public static final String autoElvanoFailedEvent = "AutoElvanoFailed";
	
	public static final String autoMobileFailedEvent = "AutoMobileFailed";
	
	public static final String autoWeChatFailedEvent = "AutoWeChatFailed";
	
	public static final String autoQqFailedEvent = "AutoQQFailed";
	
	public static final String autoTapFailedEvent = "AutoTapFailed";
	
	/**
	 * Success names for each sign-in option follow, then failure names from normalLoginFailedEvent
	 * onward. guestLoginFailedAltEvent and qqLoginFailedAltEvent repeat earlier values, so they do
	 * not set these failures apart from the earlier ones.
	 */
	public static final String normalLoginSuccessEvent = "NormalLoginSuccess";
	
	public static final String guestSuccessEvent = "GuestSuccess";
	
	public static final String secVerifySuccessEvent = "SecVerifySuccess";
	
	public static final String elvanoSuccessEvent = "ElvanoSuccess";
	
	public static final String mobileSuccessEvent = "MobileSuccess";
	
	public static final String weChatSuccessEvent = "WeChatSuccess";
	
	public static final String qqSuccessEvent = "QQSuccess";
	
	public static final String tapSuccessEvent = "TapSuccess";
	
	public static final String normalLoginFailedEvent = "NormalLoginFailed";
	
	public static final String secVerifyLoginFailedEvent = "SecVerifyLoginFailed";
	
	public static final String guestLoginFailedAltEvent = "GuestLoginFailed";
	
	public static final String elvanoLoginFailedEvent = "ElvanoLoginFailed";
	
	public static final String mobileLoginFailedEvent = "MobileLoginFailed";
	
	public static final String weChatLoginFailedEvent = "WeChatLoginFailed";
	
	public static final String qqLoginFailedAltEvent = "QQLoginFailed";
	
	public static final String tapLoginFailedEvent = "TapLoginFailed";
	
	public static final String overLoginEvent = "OverLogin";
	
	public static final String registerEvent = "Register";
	
	public static final String mobileRegisterEvent = "MobileRegister";
	
	public static final String startMobileRegisterEvent = "StartMobileRegister";
	
	public static final String accountOccupyEvent = "AccountOccupy";
	
	public static final String apkExtension = "apk";

	/**
	 * Upgrade-to-mobile success names for four options. The guest form is
	 * guestUpgradeMobileSuccessEvent further down, and all five failure names follow
	 * accountUpgradeFailedEvent here.
	 */
	public static final String elvanoUpgradeMobileSuccessEvent = "ElvanoUpgradeMobileSuccess";

	public static final String weChatUpgradeMobileSuccessEvent = "WeChatUpgradeMobileSuccess";

	public static final String qqUpgradeMobileSuccessEvent = "QQUpgradeMobileSuccess";

	public static final String tapUpgradeMobileSuccessEvent = "TapUpgradeMobileSuccess";

	public static final String accountUpgradeFailedEvent = "AccountUpgradeFailed";

	public static final String guestUpgradeMobileFailedEvent = "GuestUpgradeMobileFailed";

	public static final String elvanoUpgradeMobileFailedEvent = "ElvanoUpgradeMobileFailed";

	public static final String weChatUpgradeMobileFailedEvent = "WeChatUpgradeMobileFailed";

	public static final String qqUpgradeMobileFailedEvent = "QQUpgradeMobileFailed";

	public static final String tapUpgradeMobileFailedEvent = "TapUpgradeMobileFailed";
	
	public static final String mobileAccountChangeEvent = "MobileAccountChange";
	
	public static final String clickChangeMobileAccountEvent = "ClickChangeMobileAccount";
	
	public static final String verifyOldMobileEvent = "VerifyOldMobile";
	
	/**
	 * The old-mobile steps are a send name, the captcha triad, send Success and Failed, then
	 * verify Success and Failed. These values spell Oldmobile with a lower-case m while the
	 * new-mobile ones use NewMobile, so both sets cannot be built from one pattern with the same
	 * casing.
	 */
	public static final String sendOldmobileVerifiCodeEvent = "SendOldmobileVerifiCode";
	
	public static final String oldmobileRgCaptchaGtEvent = "OldmobileRgCaptchaGT";
	
	public static final String oldmobileRgCaptchaGtSuccessEvent = "OldmobileRgCaptchaGTSuccess";
	
	public static final String oldmobileRgCaptchaGtFailedEvent = "OldmobileRgCaptchaGTFailed";
	
	public static final String sendOldmobileVerifiCodeSuccessEvent = "SendOldmobileVerifiCodeSuccess";
	
	public static final String sendOldmobileVerifiCodeFailedEvent = "SendOldmobileVerifiCodeFailed";

	public static final String verifiOldmobileVerifiCodeSuccessEvent = "VerifiOldmobileVerifiCodeSuccess";

	public static final String verifiOldmobileVerifiCodeFailedEvent = "VerifiOldmobileVerifiCodeFailed";
	
	public static final String changeNewMobileEvent = "ChangeNewMobile";

	public static final String sendNewMobileVerifiCodeEvent = "SendNewMobileVerifiCode";
	
	public static final String newMobileRgCaptchaGtEvent = "NewMobileRgCaptchaGT";
	
	public static final String newMobileRgCaptchaGtSuccessEvent = "NewMobileRgCaptchaGTSuccess";
	
	public static final String newMobileRgCaptchaGtFailedEvent = "NewMobileRgCaptchaGTFailed";
	
	public static final String openAuthenticationEvent = "OpenAuthentication";
	
	public static final String authenticationSuccessEvent = "AuthenticationSuccess";
	
	public static final String authenticationFailedEvent = "AuthenticationFailed";
	
	public static final String authenticationResetSuccessEvent = "AuthenticationResetSuccess";
	
	public static final String authenticationResetFailedEvent = "AuthenticationResetFailed";
	
	public static final String resetLoginSuccessEvent = "ResetLoginSuccess";
	
	public static final String resetLoginFailedEvent = "ResetLoginFailed";
	
	public static final String closeResetLoginEvent = "CloseResetLogin";
	
	public static final String loginManagementCheckErrorEvent = "LoginManagementCheckError";
	
	public static final String rechargeEvent = "Recharge";
	
	public static final String webRechargeEvent = "WebRecharge";
	
	public static final String openWebRechargeEvent = "OpenWebRecharge";
	
	public static final String closeWebRechargeEvent = "CloseWebRecharge";
	
	public static final String accountSecurityEvent = "AccountSecurity";
	
	public static final String accountUpgradeEvent = "AccountUpgrade";
	
	public static final String upToMobileEvent = "UpToMobile";
	
	public static final String sendUpgradeVerifiCodeEvent = "SendUpgradeVerifiCode";
	
	public static final String upgRgCaptchaGtEvent = "UpgRgCaptchaGT";
	
	public static final String upgRgCaptchaGtSuccessEvent = "UpgRgCaptchaGTSuccess";
	
	public static final String upgRgCaptchaGtFailedEvent = "UpgRgCaptchaGTFailed";

	public static final String sendUpgVerifiCodeSuccessEvent = "SendUpgVerifiCodeSuccess";

	public static final String sendUpgVerifiCodeFailedEvent = "SendUpgVerifiCodeFailed";
	
	public static final String verifiUpgVerifiCodeSuccessEvent = "VerifiUpgVerifiCodeSuccess";
	
	public static final String verifiUpgVerifiCodeFailedEvent = "VerifiUpgVerifiCodeFailed";
	
	public static final String accountUpgradeSuccessEvent = "AccountUpgradeSuccess";
	
	public static final String guestUpgradeMobileSuccessEvent = "GuestUpgradeMobileSuccess";
	
	public static final String configSpName = "yz_sdk_config";

	/**
	 * Activation-code names are split up: close, Success and Failed are here, while the base and
	 * open names are at activationCodeEvent near the end.
	 */
	public static final String closeActivationCodeEvent = "CloseActivationCode";

	public static final String activationCodeSuccessEvent = "ActivationCodeSuccess";

	public static final String activationCodeFailedEvent = "ActivationCodeFailed";

	public static final String fcmEvent = "Fcm";

	public static final String openFcmEvent = "OpenFcm";

	public static final String confirmFcmEvent = "ConfirmFcm";

	public static final String historyAccountPageEvent = "HistoryAccountPage";

	public static final String enterHistoryPageEvent = "EnterHistoryPage";

	public static final String closeHistoryPageEvent = "CloseHistoryPage";

	public static final String otherLoginEvent = "OtherLogin";

	/**
	 * The cooling-off and deletion-instructions names each have open and close forms, with
	 * ContinueToLogin and CancelLogin placed between them.
	 */
	public static final String accountCoolingOffEvent = "AccountCoolingOff";

	public static final String openAccountCoolingOffEvent = "OpenAccountCoolingOff";

	public static final String clickDelAccountInstructionsEvent = "ClickDelAccountInstructions";

	public static final String openDelAccountInstructionsEvent = "OpenDelAccountInstructions";

	public static final String continueToLoginEvent = "ContinueToLogin";

	public static final String cancelLoginEvent = "CancelLogin";

	public static final String closeDelAccountInstructionsEvent = "CloseDelAccountInstructions";

	public static final String closeAccountCoolingOffEvent = "CloseAccountCoolingOff";

	public static final String logoutEvent = "Logout";

	public static final String confirmLogoutEvent = "ConfirmLogout";

	public static final String cancelLogoutEvent = "CancelLogout";

	/**
	 * Sequence-id names cover a base name plus open, Success, Failed and close.
	 */
	public static final String sequenceIdEvent = "SequenceId";

	public static final String openSequenceIdEvent = "OpenSequenceId";

	public static final String sequenceIdSuccessEvent = "SequenceIdSuccess";

	public static final String sequenceIdFailedEvent = "SequenceIdFailed";

	public static final String closeSequenceIdEvent = "CloseSequenceId";

	public static final String sendNewMobileVerifiCodeSuccessEvent = "SendNewMobileVerifiCodeSuccess";


	public static final String sendNewMobileVerifiCodeFailedEvent = "SendNewMobileVerifiCodeFailed";

	public static final String verifiNewMobileVerifiCodeSuccessEvent = "VerifiNewMobileVerifiCodeSuccess";

	public static final String verifiNewMobileVerifiCodeFailedEvent = "VerifiNewMobileVerifiCodeFailed";

	public static final String mobileChangeSuccessEvent = "MobileChangeSuccess";

	/**
	 * The value is spelled "MobileChangeFaliled", and only this exact text matches;
	 * "MobileChangeFailed" does not.
	 */
	public static final String mobileChangeFailedEvent = "MobileChangeFaliled";

	public static final String authenticationEvent = "Authentication";

	public static final String reachAuthenticationPageEvent = "ReachAuthenticationPage";

	/**
	 * Same text as authenticationSuccessEvent, so both fields give one name.
	 */
	public static final String authenticationSuccessAltEvent = "AuthenticationSuccess";

	/**
	 * Written with a lower-case f in failed, so it differs from authenticationFailedEvent
	 * ("AuthenticationFailed") by more than the Detail suffix.
	 */
	public static final String authenticationFailedDetailEvent = "AuthenticationfailedDetail";

	public static final String closeAuthenticationEvent = "CloseAuthentication";

	public static final String basicEvent = "Basic";

	/**
	 * The QR names are login with Success and Failed, three QR-code outcome names, and a payment
	 * set with open, close, Success and Failed.
	 */
	public static final String qrCodeEvent = "QrCode";

	public static final String qrLoginEvent = "QrLogin";

	public static final String qrLoginSuccessEvent = "QrLoginSuccess";

	public static final String qrLoginFailedEvent = "QrLoginFailed";

	public static final String qrCodeAccountFailedEvent = "QrCodeAccountFailed";

	public static final String qrCodeParsingFailedEvent = "QrCodeParsingFailed";

	public static final String qrCodeOtherAccountEvent = "QrCodeOtherAccount";

	public static final String qrCodePaymentEvent = "QrCodePayment";

	public static final String openQrCodePaymentEvent = "OpenQrCodePayment";

	public static final String closeQrCodePaymentEvent = "CloseQrCodePayment";

	public static final String qrCodePaymentSuccessEvent = "QrCodePaymentSuccess";

	public static final String qrCodePaymentFailedEvent = "QrCodePaymentFailed";

	public static final String activationCodeEvent = "ActivationCode";

	public static final String openActivationCodeEvent = "OpenActivationCode";
	
	/**
	 * More unchecked class names, all under module.login except registAccountModelClass, which is
	 * under module.regist. Each must track the class it names.
	 */
	public static final String bulletinModelClass = "com.elvano.sdk.platform.module.login.BulletinModel";
	
	public static final String accountModelClass = "com.elvano.sdk.platform.module.login.AccountModel";
	
	public static final String mobilePswModelClass = "com.elvano.sdk.platform.module.login.MobilePswModel";
	
	public static final String verifyModelClass = "com.elvano.sdk.platform.module.login.VerifyModel";
	
	public static final String mobileModelClass = "com.elvano.sdk.platform.module.login.MobileModel";
	
	public static final String selectModelNewClass = "com.elvano.sdk.platform.module.login.SelectModelNew";
	
	public static final String mobLoginModelClass = "com.elvano.sdk.platform.module.login.MobLoginModel";
	
	public static final String loginModeMoreModelClass = "com.elvano.sdk.platform.module.login.LoginModeMoreModel";
	
	public static final String changeModelClass = "com.elvano.sdk.platform.module.login.ChangeModel";
	
	public static final String cdKeyModelClass = "com.elvano.sdk.platform.module.login.CDKeyModel";
	
	public static final String realNameModelClass = "com.elvano.sdk.platform.module.login.RealNameModel";
	
	public static final String realNameSuccessModelClass = "com.elvano.sdk.platform.module.login.RealNameSuccessModel";
	
	public static final String realNameInterceptModelClass = "com.elvano.sdk.platform.module.login.RealNameInterceptModel";
	
	public static final String qrLoginModelClass = "com.elvano.sdk.platform.module.login.QRLoginModel";
	
	public static final String syVerifyModelClass = "com.elvano.sdk.platform.module.login.SYVerifyModel";
	
	public static final String queueModelClass = "com.elvano.sdk.platform.module.login.QueueModel";
	
	public static final String loginManagementModelClass = "com.elvano.sdk.platform.module.login.LoginManagementModel";
	
	public static final String devicePhoneVerifyModelClass = "com.elvano.sdk.platform.module.login.DevicePhoneVerifyModel";
	
	public static final String deviceRealNameVerifyModelClass = "com.elvano.sdk.platform.module.login.DeviceRealNameVerifyModel";
	
	public static final String registAccountModelClass = "com.elvano.sdk.platform.module.regist.RegistAccountModel";
	
}
