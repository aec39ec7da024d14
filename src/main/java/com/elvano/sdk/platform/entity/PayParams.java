package com.elvano.sdk.platform.entity;

import com.elvano.android.framework.json.annotation.JSONField;

/**
 * Alipay request from the pay page. toString() gives the signed order string that PayTask takes.
 */
public class PayParams {

	@JSONField(name = "out_trade_no")
	private String outTradeNo;

	@JSONField(name = "success_url")
	private String successUrl;

	@JSONField(name = "order_info")
	private String orderInfo;

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public String getSuccessUrl() {
		return successUrl;
	}

	@Override
	public String toString() {
		return orderInfo;
	}
}
