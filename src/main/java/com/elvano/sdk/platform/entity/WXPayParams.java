/*
 * Carries the WeChat Pay order fields read from the pay page; the "package" key is read into
 * packageValue because package is a Java keyword.
 */
package com.elvano.sdk.platform.entity;

import com.elvano.android.framework.json.annotation.JSONField;
import com.elvano.sdk.platform.plugin.log.PayConstants;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * WeChat Pay request from the pay page. toMap() gives the pay plugin's extra "wxpay_params".
 */
public class WXPayParams {

	/**
	 * out_trade_no and success_url are left out of toMap; their getters expose them instead.
	 */
	@JSONField(name = "out_trade_no")
	private String outTradeNo;

	@JSONField(name = "success_url")
	private String successUrl;

	private String appid;

	private String partnerid;

	private String prepayid;

	@JSONField(name = "package")
	private String packageValue;

	private String noncestr;

	private String timestamp;

	private String sign;

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public String getSuccessUrl() {
		return successUrl;
	}

	public Map<String, String> toMap() {
		// Each field goes under its PayConstants key; org.json's put removes the key when the
		// value is null, so missing fields are absent from the string.
		JSONObject json = new JSONObject();
		try {
			json.put(PayConstants.KEY_APPID, appid);
			json.put(PayConstants.KEY_PARTNERID, partnerid);
			json.put(PayConstants.KEY_PREPAYID, prepayid);
			json.put(PayConstants.KEY_PACKAGE, packageValue);
			json.put(PayConstants.KEY_NONCESTR, noncestr);
			json.put(PayConstants.KEY_TIMESTAMP, timestamp);
			json.put(PayConstants.KEY_SIGN, sign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A one-entry map holding the whole JSON string under EXTRA_WXPAY_PARAMS.
		Map<String, String> map = new HashMap<String, String>();
		map.put(PayConstants.EXTRA_WXPAY_PARAMS, json.toString());
		return map;
	}
}
