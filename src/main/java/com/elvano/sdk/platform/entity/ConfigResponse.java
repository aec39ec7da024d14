/*
 * Holds the init configuration returned by the server: the JSON "data" array becomes a list of
 * InitConfig entries, and the class is also mapped to a config table keyed by id through @Table
 * and @Id. The string constants are the key values an InitConfig can carry. InitConfig predicates
 * such as floatClosed and isNoticeItem compare their key against these constants, so changing a
 * constant's text changes which entry matches.
 */
package com.elvano.sdk.platform.entity;

import com.elvano.android.framework.db.annotation.Id;
import com.elvano.android.framework.db.annotation.Table;
import com.elvano.android.framework.json.annotation.JSONField;

import java.util.List;

@Table(name = "config")
public class ConfigResponse extends BaseResponse {

	private static final long serialVersionUID = 2588959691355355419L;
	@Id
	private int id;
	/**
	 * 登录配置
	 */
	public static final String LOGIN = "loginStatus";
	
	/**
	 * 登录账号管理
	 */
	public static final String LOGIN_MANAGEMENT = "loginManagement";

	/**
	 * 注册
	 */
	public static final String REGISTER = "contractUrl";

	/**
	 * 账号保护
	 */
	public static final String ACCOUNT_PROTECT = "protectStatus";

	/**
	 * 实名认证
	 */
	public static final String REAL_NAME = "authenticate";

	/**
	 * 充值信息
	 */
	public static final String CHARGE = "gameChargeUrl";

	/**
	 * 帖子展示
	 */
	public static final String BBS = "forumStatus";

	/**
	 * 官网
	 */
	public static final String OFFICIAL_WEBSITE = "portalWebsite";

	/**
	 * 客服
	 */
	public static final String SUPPORT = "supportUrl";

	/**
	 * QQ登录
	 */
	public static final String LOGIN_QQ = "qq";

	/**
	 * 微信登录
	 */
	public static final String LOGIN_WX = "weixin";

	/**
	 * taptap登录
	 */
	public static final String LOGIN_TAP = "taptap";

	/**
	 * 客服QQ
	 */
	public static final String KF_QQ = "serviceQQ";

	/**
	 * 悬浮球关关闭
	 */
	public static final String FLOAT_CLOSE = "floatWindow";

	/**
	 * 异常登录状态
	 */
	public static final String ABNORMAL = "abnormal";

	/**
	 * Matched by InitConfig.isRealNameItem; this key, "authentication", is distinct from REAL_NAME
	 * ("authenticate") above.
	 */
	public static final String REAL_NAME_FLOAT = "authentication";

	/**
	 * Matched by InitConfig.isNoticeItem.
	 */
	public static final String NOTICE = "notes";

	/**
	 * Matched by InitConfig.isSupportItem; distinct from SUPPORT ("supportUrl"), which
	 * isServiceItem matches.
	 */
	public static final String SUPPORT_XY = "support";

	public static final String YMHY = "ymblUrl";

	/**
	 * 是否支持手机号登录
	 */
	public static final String LOGIN_MOB = "isMobLogin";

	/**
	 * 注册方式
	 */
	public static final String REGISTER_TYPE = "perferLoginType";
	
	/**
	 * 客服电话
	 */
	public static final String KFTEL = "kf_tel";
	
	/**
	 * 绑定手机
	 */
	public static final String BIND_MOBILE = "registerBindMobile";
	
	/**
	 * 限制未成年购买开关
	 */
	public static final String ALLOW_PAY = "limitPurchase";
	
	/**
	 * 验证码状态  开关
	 */
	public static final String CAPTCHA_STATUS = "captchaStatus";
	/**
	 * 验证码状态 提供商
	 */
	public static final String CAPTCHA_PROVIDER = "captchaProvider";

	/**
	 * 账号注销说明
	 */
	public static final String ACCOUNT_RESTORE = "DelAccountInstructions";

	/**
	 * Matched by InitConfig.isYzplayItem.
	 */
	public static final String YZPLAY = "yzplay";

	/**
	 * wap
	 */
	public static final String ELVANO_WAP = "elvanoWap";

	/**
	 * 人脸识别开关
	 */
	public static final String FACE_RECOGNITION = "facerecognition";

	/**
	 * 一键登录
	 */
	public static final String FAST_LOGIN = "fastlogin";

	/**
	 * 礼包中心
	 */
	 public static final String GIFT_PACK_CENTER = "giftpackcenter";
	/**
	 * Each element of the data array becomes one InitConfig; InitConfig.compareTo orders entries
	 * by their sort field when a caller sorts this list.
	 */
	@JSONField(name = "data")
	private List<InitConfig> config;

	public List<InitConfig> getConfig() {
		return config;
	}

	public int getId() {
		return id;
	}

	public void setConfig(List<InitConfig> config) {
		this.config = config;
	}

	public void setId(int id) {
		this.id = id;
	}
}
