/*
 * Shared keys and user-facing messages for the payment flow: the broadcast action and result extra
 * that carry the payment outcome, the intent extra holding the JSON parameters, and the JSON field
 * names that WXPayActivity.parseRequest reads into a PayReq.
 */
package com.elvano.sdk.platform.plugin.log;

public class PayConstants {
	public static final String ACTION = "com.elvano.sdk.wxpay.action";
	public static final String RESULT_STATUS = "result_status";
	
	public static final String MSG_WX_NOT_INSTALLED = "请先安装微信客户端";
	public static final String MSG_GET_PARAMS_FAILED = "获取微信参数失败";
	public static final String MSG_PAY_CALL_FAILED = "微信支付调用失败";
	public static final String MSG_PAY_CANCELLED = "微信支付取消";
	public static final String MSG_PAY_CALLBACK_FAILED = "微信支付回调失败";

	/**
	 * WXPayActivity.onCreate reads this extra as a JSON string.
	 */
	public static final String EXTRA_WXPAY_PARAMS = "wxpay_params";

	public static final String KEY_APPID = "appid";
	public static final String KEY_PARTNERID = "partnerid";
	public static final String KEY_PREPAYID = "prepayid";
	public static final String KEY_PACKAGE = "package";
	public static final String KEY_NONCESTR = "noncestr";
	public static final String KEY_TIMESTAMP = "timestamp";
	public static final String KEY_SIGN = "sign";
}
