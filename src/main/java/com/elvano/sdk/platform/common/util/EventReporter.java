/*
 * Sends SDK analytics events through AnalysisSDK for login, registration, top-up, password and
 * mobile changes, account upgrade, privacy consent and the floating ball. Each public report
 * method fixes a module name and two level strings, then funnels into reportEvent3. reportEvent3
 * logs the call and builds the extra JSON: base fields from AnalysisReporter2, plus event levels,
 * player behaviour and the current account's uuid. The nested classes hold only string constants:
 * event ids for callers to pass in, and private level names read here. reportAccountUpgrade also
 * reads the public static upgradeMode, which decides its first level.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.elvano.analysis.AnalysisSDK;
import com.elvano.sdk.platform.common.config.SdkConfigManager;
import com.elvano.sdk.platform.entity.Accounts;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件埋点.
 *
 */
public class EventReporter {

	/**
	 * 统计数据.
	 */
	public static final String payResultLogKey = "y_a_sdk_pay_result_log";

	/**
	 * 统计数据.
	 */
	public static final String payRecordKey = "y_a_pay_record";

	/**
	 * Passed as the second argument of the only AnalysisSDK.reportEvent call, so every event from
	 * this class carries the same tag.
	 */
	private static final String sdkTag = "ElvanoSDK_V2";

	/**
	 * Selects which module name reportAccountUpgrade writes as event_level1; upgradeMode starts at
	 * SERVER_DEFAULT.
	 */
	public enum CouponMode {
		GAME, SERVER_AC, SERVER_DEFAULT;

		/**
		 * Looks up a constant by its exact name, so "GAME" works but "game" makes Enum.valueOf
		 * throw IllegalArgumentException, and a null name throws NullPointerException.
		 */
		public static CouponMode parse(String name) {
			return Enum.valueOf(CouponMode.class, name);
		}

		/**
		 * Returns a fresh copy of the constants array, so a caller may reorder or overwrite it
		 * without affecting later calls.
		 */
		public static CouponMode[] copyValues() {
			return values().clone();
		}
	};

	/**
	 * Module names are sent as the AnalysisSDK event id and also fill the event levels, so
	 * renaming one here renames the event on the analytics side.
	 */
	private static final String loginModule = "login";
	private static final String registerModule = "register";
	private static final String topupModule = "topup";
	private static final String retrievePasswordModule = "retrievepassword";
	private static final String changePasswordModule = "changepassword";
	private static final String changeMobileModule = "changemobile";
	private static final String accountUpgradeModule = "accountupgrade";
	/**
	 * Replaces accountUpgradeModule as event_level1 when upgradeMode is GAME; serverCouponModule
	 * plays the same role for SERVER_AC.
	 */
	private static final String gameCouponModule = "gameacupon";
	private static final String serverCouponModule = "serveracupon";
	private static final String privacyModule = "privacy";
	private static final String floatModule = "float";

	/**
	 * Several ids here, such as closeveri, verifail1, verifail2 and reveri, repeat in other event
	 * classes. They stay apart in analytics only through the module each report method attaches.
	 */
	public static class RetrievePasswordEvents {
		/**
		 * 开始找回密码.
		 */
		public static final String startRetrim = "startretrim";
		/**
		 * 验证页面点击返回.
		 */
		public static final String startRetriy = "startretriy";
		/**
		 * 验证手机号，邮箱.
		 */
		public static final String nextStep = "nextstep";
		/**
		 * 验证页面点击已有手机号．
		 */
		public static final String reRetritMobile = "reretritmobile";
		/**
		 * 验证码验证成功.
		 */
		public static final String veriSuccess = "verisuccess";
		/**
		 * 验证码点击返回.
		 */
		public static final String closeVeri = "closeveri";
		/**
		 * 验证码第一次验证失败.
		 */
		public static final String veriFail1 = "verifail1";
		/**
		 * 验证码第一次以上验证失败.
		 */
		public static final String veriFail2 = "verifail2";
		/**
		 * 验证码界面点击重新验证码n次.
		 */
		public static final String reVeri = "reveri";
		/**
		 * 重置密码成功.
		 */
		public static final String retriSuccess = "retrisuccess";
		/**
		 * 重置密码点击返回.
		 */
		public static final String closeRetri = "closeretri";
		/**
		 * 重置密码点击已有验证码.
		 */
		public static final String reRetritVeri = "reretritveri";

		private static final String retrievePasswordName = "retrievepassword";
	}

	/**
	 * Ids meant for reportChangePassword, which sends the given id as the AnalysisSDK desc under
	 * the changepassword module.
	 */
	public static class ChangePasswordEvents {
		/**
		 * 开始修改密码.
		 */
		public static final String start = "start";
		/**
		 * 点击修改按钮进行验证.
		 */
		public static final String verification = "verification";
		/**
		 * 验证码点击返回.
		 */
		public static final String closeVeri = "closeveri";
		/**
		 * 验证码第一次验证失败.
		 */
		public static final String veriFail1 = "verifail1";
		/**
		 * 验证码第一次以上验证失败.
		 */
		public static final String veriFail2 = "verifail2";
		/**
		 * 点击重新发送验证码n次.
		 */
		public static final String reVeri = "reveri";
		/**
		 * 验证成功.
		 */
		public static final String veriSuccess = "verisuccess";
		/**
		 * 修改成功.
		 */
		public static final String success = "success";
		/**
		 * 修改页点击已有验证码.
		 */
		public static final String reChtVeri = "rechtveri";
		/**
		 * 修改页点击返回.
		 */
		public static final String closeCh = "closech";

		private static final String changePasswordName = "changepassword";
	}

	public static class ChangeMobileEvents {
		/**
		 * 进入修改/绑定页.
		 */
		public static final String changeMobile = "changemobile";
		/**
		 * 验证码第一次验证失败.
		 */
		public static final String veriFail1 = "verifail1";
		/**
		 * 验证码第一次以上验证失败.
		 */
		public static final String veriFail2 = "verifail2";
		/**
		 * 验证码验证成功.
		 */
		public static final String veriSuccess = "verisuccess";
		/**
		 *验证码验证界面返回.
		 */
		public static final String closeVeri = "closeveri";
		/**
		 * 收不到短信.
		 */
		public static final String noSms = "nosms";
		/**
		 * 验证码拨打客服电话.
		 */
		public static final String callCentre = "callcentre";
		/**
		 * 验证码客服电话中心点击返回.
		 */
		public static final String closeCallCentre = "closecallcentre";
		/**
		 * 验证码客服电话点击去接受验证码第n次.
		 */
		public static final String recCtVeri = "recctveri";
		/**
		 * 修改/绑定手机成功.
		 */
		public static final String chMbSuccess = "chmbsuccess";
		/**
		 * 修改绑定页点击返回.
		 */
		public static final String closeChMb = "closechmb";
		/**
		 * 修改绑定页点击去接受验证码第n次.
		 */
		public static final String recTVeri = "rectveri";
		/**
		 * 修改绑定页点击获取验证码.
		 */
		public static final String clickVeri = "clickveri";
		/**
		 * 修改绑定页重新获取验证码.
		 */
		public static final String clickVeri1 = "clickveri1";

		public static final String chMb = "chmb";

		private static final String changeMobileName = "changemobile";
	}

	/**
	 * 账号中心.
	 *
	 */
	public static class AccountCenterEvents {
		/**
		 * 退出账号.
		 */
		public static final String signOut = "signout";
		/**
		 * 账号安全.
		 */
		public static final String security = "security";
		/**
		 * 升级绑定账号.
		 */
		public static final String upgrade = "upgrade";
		/**
		 * 悬浮窗身份验证.
		 */
		public static final String floatIdentity = "floatidentity";
		/**
		 * 优质渠道.
		 */
		public static final String uLink = "ulink";
		/**
		 * 邀请好友无限掌币.
		 */
		public static final String uLinkShare = "ulinkshare";
		/**
		 * 客服中心.
		 */
		public static final String csCenter = "cscenter";
		/**
		 * 登录管理.
		 */
		public static final String login = "login";
		/**
		 * 公告.
		 */
		public static final String notice = "notice";
		/**
		 * 更多.
		 */
		public static final String extra = "extra";
		/**
		 * 隐私协议.
		 */
		public static final String privacy = "privacy";
		
		/**
		 * 登录管理.
		 */
		public static final String loginManagement = "loginManagement";

		private static final String floatName = "float";
	}

	/**
	 * reportHideFloat sends hideFloatName as event_level2, while the event id and event_level1
	 * stay the float module.
	 */
	public static class FloatEvents {
		/**
		 * 拖动至隐藏.
		 */
		public static final String dragTo = "dragto";
		/**
		 * 单击隐藏.
		 */
		public static final String clickHide = "clickhide";
		/**
		 * 取消隐藏.
		 */
		public static final String cancel = "cancel";
		/**
		 * 不再提醒.
		 */
		public static final String unNotice = "unotice";
		/**
		 * 摇一摇.
		 */
		public static final String shake = "shake";

		private static final String hideFloatName = "hidefloat";
	}

	public static class PrivacyEvents {
		/**
		 * 开始.
		 */
		public static final String start = "start";
		/**
		 * 拒绝.
		 */
		public static final String reject = "reject";
		/**
		 * 同意.
		 */
		public static final String accept = "accept";

		private static final String privacyName = "privacy";
	}

	/**
	 * 账号升级.
	 *
	 */
	public static class AccountUpgradeEvents {
		/**
		 * 账号升级.
		 * Tag
		 */
		public static final String accountUp = "accountup";
		/**
		 * 点击安全手机输入页下一步按钮.
		 */
		public static final String upMobile = "upmobile";
		/**
		 * 输入邮箱页下一步.
		 */
		public static final String upYz = "upyz";
		/**
		 * 账号升级页关闭按钮.
		 */
		public static final String closeUp = "closeup";
		/**
		 * 验证码页点击重新接收验证码.
		 */
		public static final String veriCode = "vericode";
		/**
		 * 验证码页点击关闭按钮.
		 */
		public static final String closeVeri = "closeveri";
		/**
		 * 验证码页面重新验证码.
		 */
		public static final String reVeri = "reveri";
		/**
		 * 验证码第一次验证失败.
		 */
		public static final String veriFail1 = "verifail1";
		/**
		 * 验证码第一次以上验证失败.
		 */
		public static final String veriFail2 = "verifail2";
		/**
		 * 升级手机成功.
		 */
		public static final String upMbSuccess = "upmbsuccess";
		/**
		 * 安全手机被占用.
		 */
		public static final String mobileOccupied = "mobileoccu";
		/**
		 * 安全手机带有的取消按钮.
		 */
		public static final String cancelUp = "cancelup";
		/**
		 * 升级邮箱成功.
		 */
		public static final String upYzSuccess = "upyzsuccess";
		/**
		 * 安全邮箱带有的返回按钮.
		 */
		public static final String closeUp2 = "closeup2";
		/**
		 * 关闭升级页点击已有验证码.
		 */
		public static final String reYzTv = "reyztv";

		/**
		 * target.
		 */
		private static final String accountUpgradeName = "accountupgrade";
	}

	/**
	 * 登录触发时间.
	 *
	 */
	public static class AutoLoginEvents {
		/**
		 * 登录触发自己去登录.
		 */
		public static final String toAutoLogin = "toautologin";
		/**
		 * 登录触发自动走游客登录.
		 */
		public static final String autoGuest = "autoguest";
		/**
		 * 登录触发自动走平台账号登录.
		 */
		public static final String autoYzLogin = "autoyzlogin";
		/**
		 * 登录触发自动走手机账号登录.
		 */
		public static final String autoMobile = "automobile";
		/**
		 * 登录触发自动走QQ等其他账号登录.
		 */
		public static final String autoSnc = "autosnc";

		/**
		 * reportAutoLogin sends this as event_level2, so auto-login events share the login event
		 * id and differ only at the second level.
		 */
		private static final String autoLoginName = "autologin";
	}

	public static class LoginTypes {

		/**
		 * 游客登录.
		 */
		public static final String guest = "guest";
		/**
		 * 手机验证码登录.
		 */
		public static final String mobile = "mobile";
		/**
		 * 平台账号登录.
		 */
		public static final String yzAccount = "yzaccount";
		/**
		 * 多渠道登录.
		 */
		public static final String sncAccount = "sncaccount";
		/**
		 * QQ登录.
		 */
		public static final String qq = "qq";
		/**
		 * 微信登录.
		 */
		public static final String wechat = "wechat";

		private static final String loginName = "login";

	}

	/**
	 * Holds only the event_level2 value sent by reportYzLogin; GuestType and SncLoginEvents below
	 * do the same for reportGuestLogin and reportSncLogin.
	 */
	public static class YzAccountType {

		private static final String yzAccountName = "yzaccount";
	}

	public static class SncLoginEvents {

		private static final String sncLogin = "snclogin";
	}

	public static class GuestType {

		private static final String guestName = "guest";
	}

	/**
	 * 游客登录.
	 * 
	 *
	 */
	public static class RegisterEvents {
		/**
		 * 游客登录页－开始游戏.
		 */
		public static final String startRegister = "startregister";
		/**
		 * 游客登录成功.
		 */
		public static final String loginSuccess = "loginsuccess";
		/**
		 * 注册页面的关闭按钮.
		 */
		public static final String closeRegister = "closeregister";
		/**
		 * 返回按钮.
		 */
		public static final String retLogin = "retlogin";
		/**
		 * 同意用户协议.
		 */
		public static final String userTerms = "userterms";
		/**
		 * 同意隐私政策.
		 */
		public static final String privacy = "privacy";
		
		/**
		 * target.
		 */
		private static final String registerName = "register";
	}

	/**
	 * 平台账号登录.
	 * 
	 *
	 */
	public static class LoginEvents {
		/**
		 * 登录成功.
		 */
		public static final String loginSuccess = "loginsuccess";
		/**
		 * 识别成功.
		 */
		public static final String identitySuccess = "identitysuccess";
		/**
		 * 识别身份.
		 */
		public static final String identity = "identity";
		/**
		 * 关闭识别.
		 */
		public static final String closeIdentity = "closeidentity";
		/**
		 * 登录失败切换账号.
		 */
		public static final String switchAccount = "switchaccount";
		/**
		 * 忘记密码.
		 */
		public static final String retryLogin = "retrylogin";
		/**
		 * 更多登录方式.
		 */
		public static final String anotherAccount = "anotheraccount";
		/**
		 * 关闭登录页.
		 */
		public static final String closeLogin = "closelogin";
		
	}

	/**
	 * 手机验证码登录.
	 * 
	 *
	 */
	public static class MobileLoginEvents {
		/**
		 * 关闭登录页.
		 */
		public static final String closeLogin = "closelogin";
		/**
		 * 验证码登录一次登录成功.
		 */
		public static final String loginSuccessVe = "loginsuccessve";
		/**
		 * 验证码登录第一次验失败.
		 */
		public static final String veriFail1 = "verifail1";
		/**
		 * 验证码登录第一次以上验证失败.
		 */
		public static final String veriFail2 = "verifail2";
		/**
		 * 重新验证码.
		 */
		public static final String reVeri = "reveri";
		/**
		 * 关闭验证码页.
		 */
		public static final String closeVeri = "closeveri";
		/**
		 * 手机密码登录.
		 */
		public static final String passwordLogin = "passwordlogin";
		/**
		 * 关闭密码登录页.
		 */
		public static final String closePasswordLogin = "closepasswordlogin";
		/**
		 * 密码登录页重新验证码.
		 */
		public static final String repatVeri = "repatveri";
		/**
		 * 手机密码登录成功.
		 */
		public static final String loginSuccessPa = "loginsuccesspa";
		/**
		 * 点击验证码按钮.
		 */
		public static final String veriClick = "vericlick";
		/**
		 * target.
		 */
		private static final String mobileName = "mobile";
	}

	/**
	 * 充值.
	 *
	 */
	public static class TopupEvents {
		/**
		 * 打开充值页.
		 */
		public static final String topup = "topup";
		/**
		 * 支付宝支付成功.
		 */
		public static final String alipaySuccess = "alipaysuccess";
		/**
		 * 微信支付成功.
		 */
		public static final String wechatPaySuccess = "wechatpaysuccess";
		/**
		 * 易宝骏网支付成功.
		 */
		public static final String easyOwnPaySuccess = "easyownpaysuccess";
		/**
		 * 银联支付成功.
		 */
		public static final String ubPaySuccess = "ubpaysuccess";
		
		/**
		 * 关闭.
		 */
		public static final String close = "close";
		/**
		 * 查看充值记录.
		 */
		public static final String record = "record";

		private static final String topupName = "topup";
	}

	/**
	 * Starts from AnalysisReporter2's base event data and lets fillEventJson put into the same
	 * object, so a key present in both ends up with fillEventJson's value. The verbose log shows
	 * the exact payload that is sent.
	 */
	private static String buildExtraString(Context context, String... event) {
		JSONObject object = AnalysisReporter2.buildBaseEventData(context);
		object = fillEventJson(object, event);
		String format = object.toString();
		Logger.verbose("extra format :" + format);
		return format;
	}

	/**
	 * Maps event[0], event[1] and event[2] to event_level1, event_level2 and player_behavior.
	 * Callers must pass at least three values, as every report method here does. A null array
	 * returns the base data untouched, without any extend fields.
	 */
	private static JSONObject fillEventJson(JSONObject datas, String... event) {
		if (event == null) {
			return datas;
		}
		try {
			if (!TextUtils.isEmpty(event[0])) {
				datas.put("event_level1", event[0]);
			}
			if (!TextUtils.isEmpty(event[1])) {
				datas.put("event_level2", event[1]);
			}
			// An empty desc is skipped: for ["topup", "topup", ""] only the two level keys are
			// written and player_behavior is left out.
			if (!TextUtils.isEmpty(event[2])) {
				datas.put("player_behavior", event[2]);
			}
			// The account is looked up on every call, so extend carries the uuid of whoever is
			// logged in at report time. It is an empty string when no account is set, and extend1
			// to extend3 are always sent empty.
			Accounts account = SdkConfigManager.getInstance().getAccounts();
			String userId = account != null ? account.getUuid() : "";
			datas.put("extend", userId);
			datas.put("extend1", "");
			datas.put("extend2", "");
			datas.put("extend3", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return datas;
	}

	/**
	 * 按登录类型上报: 1 游客, 2 平台账号, 3 手机, 4 渠道.
	 */
	public static void reportLoginByType(Context context, int loginType,
			String eventId, String desc) {
		// Any type outside 1 to 4 reports nothing. For example, type 3 with eventId "vericlick"
		// goes to reportMobileLogin: desc "vericlick" is sent under the login event id with
		// event_level2 "mobile".
		switch (loginType) {
		case 1:
			reportGuestLogin(context, eventId, desc);
			break;

		case 2:
			reportYzLogin(context, eventId, desc);
			break;

		case 3:
			reportMobileLogin(context, eventId, desc);
			break;

		case 4:
			reportSncLogin(context, eventId, desc);
			break;

		default:
			break;
		}
	}

	/**
	 * The arguments are easy to mix up: eventID is the module, desc is the caller's event id, and
	 * the varargs become the levels. For example, reportGuestLogin(ctx, "loginsuccess", "ok")
	 * sends event id "login", tag "ElvanoSDK_V2" and desc "loginsuccess". Its extra has
	 * event_level1 "login", event_level2 "guest" and player_behavior "ok".
	 */
	public static void reportEvent3(Context context, String eventID,
			String desc, String... event) {
		// Logs the raw module, id and level values at info level, not the built JSON, before
		// sending.
		Logger.info("report eventId " + eventID + " eventDesc " + desc
				+ " extra " + Arrays.toString(event));
		// The fourth argument is always an empty string, and the extra JSON is rebuilt for each
		// event.
		AnalysisSDK.getInstance().reportEvent(eventID, sdkTag, desc,
				"", buildExtraString(context, event));
	}

	/**
	 * Unlike the typed login reporters, this sends "login" at both levels and puts eventDesc in
	 * player_behavior, which keeps general login events apart from the guest, platform, mobile,
	 * auto and channel ones.
	 */
	public static void reportLogin(Context context, String eventId,
			String eventDesc) {
		reportEvent3(context, loginModule, eventId, loginModule, loginModule,
				eventDesc);
	}

	public static void reportGuestLogin(Context context, String eventId,
			String desc) // 游客登录.
	{
		reportEvent3(context, loginModule, eventId, loginModule,
				GuestType.guestName, desc);
	}

	public static void reportYzLogin(Context context, String eventId, String desc) // 平台账号登录.
	{
		reportEvent3(context, loginModule, eventId, loginModule,
				YzAccountType.yzAccountName, desc);
	}

	public static void reportMobileLogin(Context context, String eventId,
			String desc) // 手机登录.
	{
		reportEvent3(context, loginModule, eventId, loginModule,
				MobileLoginEvents.mobileName, desc);
	}

	public static void reportAutoLogin(Context context, String eventId,
			String desc) // 自动登录.
	{
		reportEvent3(context, loginModule, eventId, loginModule,
				AutoLoginEvents.autoLoginName, desc);
	}

	public static void reportSncLogin(Context context, String eventId,
			String desc) // 渠道登录(qq,微信).
	{
		reportEvent3(context, loginModule, eventId, loginModule,
				SncLoginEvents.sncLogin, desc);
	}

	/**
	 * The register, top-up, retrieve-password, change-password, change-mobile, privacy and float
	 * reporters share one shape. Their module is both the event id and both levels, the caller's
	 * eventId becomes the AnalysisSDK desc, and desc becomes player_behavior.
	 */
	public static void reportRegister(Context context, String eventId,
			String desc) {
		reportEvent3(context, registerModule, eventId, registerModule,
				registerModule, desc);
	}

	public static void reportTopup(Context context, String eventId, String desc) {
		reportEvent3(context, topupModule, eventId, topupModule, topupModule,
				desc);
	}

	public static void reportRetrievePassword(Context context, String eventId,
			String desc) {
		reportEvent3(context, retrievePasswordModule, eventId,
				retrievePasswordModule, retrievePasswordModule, desc);
	}

	public static void reportChangePassword(Context context, String eventId,
			String desc) {
		reportEvent3(context, changePasswordModule, eventId,
				changePasswordModule, changePasswordModule, desc);
	}

	public static void reportChangeMobile(Context context, String eventId,
			String desc) {
		reportEvent3(context, changeMobileModule, eventId, changeMobileModule,
				changeMobileModule, desc);
	}

	public static void reportPrivacy(Context context, String eventId,
			String desc) {
		reportEvent3(context, privacyModule, eventId, privacyModule,
				privacyModule, desc);
	}

	/**
	 * 根据不同模式上报到不同的module.
	 * @param context
	 * @param eventId
	 * @param desc
	 */
	public static void reportAccountUpgrade(Context context, String eventId,
			String desc) {
		final CouponMode mode = upgradeMode;
		// With upgradeMode GAME, reportAccountUpgrade(ctx, "upmobile", "") sends event id
		// "accountupgrade" with event_level1 "gameacupon" and event_level2 "accountupgrade".
		// SERVER_AC swaps in "serveracupon", and SERVER_DEFAULT repeats "accountupgrade".
		switch (mode) {
		case GAME:
			reportEvent3(context, accountUpgradeModule, eventId,
					gameCouponModule, accountUpgradeModule, desc);
			break;

		case SERVER_AC:
			reportEvent3(context, accountUpgradeModule, eventId,
					serverCouponModule, accountUpgradeModule, desc);
			break;

		case SERVER_DEFAULT:
			reportEvent3(context, accountUpgradeModule, eventId,
					accountUpgradeModule, accountUpgradeModule, desc);
			break;

		default:
			// 防止若出现异常. 帐号升级依然能打点
			reportEvent3(context, accountUpgradeModule, eventId,
					accountUpgradeModule, accountUpgradeModule, desc);
			break;
		}

	}

	/**
	 * 悬浮球相关操作打点.
	 * @param context
	 * @param eventId
	 * @param desc
	 */
	public static void reportFloat(Context context, String eventId, String desc) {
		reportEvent3(context, floatModule, eventId, floatModule, floatModule,
				desc);
	}

	/**
	 * 悬浮球与隐藏悬浮球共用targetType.
	 * 
	 * @param context
	 * @param eventId
	 * @param desc
	 */
	public static void reportHideFloat(Context context, String eventId,
			String desc) {
		// Shares the float event id and event_level1 with reportFloat and differs only in
		// event_level2 "hidefloat", so hide actions can be split out while still counting under
		// float.
		reportEvent3(context, floatModule, eventId, floatModule,
				FloatEvents.hideFloatName, desc);
	}

	/**
	 * Public and mutable; the value held when reportAccountUpgrade runs decides its event_level1.
	 */
	public static CouponMode upgradeMode = CouponMode.SERVER_DEFAULT;// 默认值.

}
